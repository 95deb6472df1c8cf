/*
 * Exposes the six text views of a message dialog layout: two action labels, three content lines
 * and a message line. bind looks up each id beneath the supplied root in a fixed order and throws
 * with the resource name of the first one absent. Otherwise it casts the root to ConstraintLayout
 * and passes every view to the constructor. The instance only holds references; it sets no text
 * and no listeners.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

public final class DialogMessageBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both action controls are AppCompatTextView rather than buttons, so the caller sets any click
   * handling on these text views.
   */
  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView okButton;

  @NonNull
  public final AppCompatTextView content1Text;

  @NonNull
  public final AppCompatTextView content2Text;

  @NonNull
  public final AppCompatTextView content3Text;

  @NonNull
  public final AppCompatTextView messageText;

  private DialogMessageBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelButton, @NonNull AppCompatTextView okButton,
      @NonNull AppCompatTextView content1Text, @NonNull AppCompatTextView content2Text,
      @NonNull AppCompatTextView content3Text, @NonNull AppCompatTextView messageText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.content1Text = content1Text;
    this.content2Text = content2Text;
    this.content3Text = content3Text;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageBinding2 bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id.
    int id;
    // Example: with btnCancel, btnOK and tvContent1 present but tvContent2 absent, id equals
    // R.id.tvContent2 at the break, and tvContent3 and tvMessage are never looked up.
    missingId: {
      id = R.id.btnCancel;
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // StatusDialogBinding also uses the btnOK id. Each bind searches only beneath its own root,
      // so the shared name does not clash.
      id = R.id.btnOK;
      AppCompatTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.tvContent1;
      AppCompatTextView content1Text = ViewBindings.findChildViewById(rootView, id);
      if (content1Text == null) {
        break missingId;
      }

      id = R.id.tvContent2;
      AppCompatTextView content2Text = ViewBindings.findChildViewById(rootView, id);
      if (content2Text == null) {
        break missingId;
      }

      id = R.id.tvContent3;
      AppCompatTextView content3Text = ViewBindings.findChildViewById(rootView, id);
      if (content3Text == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, only after all six
      // lookups have succeeded.
      return new DialogMessageBinding2((ConstraintLayout) rootView, cancelButton, okButton,
          content1Text, content2Text, content3Text, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
