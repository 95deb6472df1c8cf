/*
 * Binds the five required views of a dialog layout whose root is a ConstraintLayout: two text
 * buttons, two edit fields and a message line. bind looks them up in order and stops at the first
 * missing id, throwing a NullPointerException that names it. Otherwise it passes the views to the
 * private constructor, which also stores each button under a second field name.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

public final class DialogInputUrlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelButton;

  public final AppCompatTextView btnCancel;  // = cancelButton

  @NonNull
  public final AppCompatTextView okButton;

  public final AppCompatTextView btnOK;  // = okButton

  /**
   * Looked up under R.id.inputTitle, and urlInput below comes from R.id.inputUrl, so field names
   * and layout ids put their words in reverse order.
   */
  @NonNull
  public final AppCompatEditText titleInput;

  @NonNull
  public final AppCompatEditText urlInput;

  @NonNull
  public final AppCompatTextView messageText;

  private DialogInputUrlBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelButton, @NonNull AppCompatTextView okButton,
      @NonNull AppCompatEditText titleInput, @NonNull AppCompatEditText urlInput,
      @NonNull AppCompatTextView messageText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.btnCancel = cancelButton;
    this.okButton = okButton;
    this.btnOK = okButton;
    this.titleInput = titleInput;
    this.urlInput = urlInput;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the dialog's ConstraintLayout root; otherwise the cast in the return throws
   * ClassCastException, and only after all five lookups have succeeded.
   */
  @NonNull
  public static DialogInputUrlBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnOK;
      AppCompatTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.inputTitle;
      AppCompatEditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.inputUrl;
      AppCompatEditText urlInput = ViewBindings.findChildViewById(rootView, id);
      if (urlInput == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new DialogInputUrlBinding((ConstraintLayout) rootView, cancelButton, okButton,
          titleInput, urlInput, messageText);
    }
    // Reached only through break missingId, with id still holding the view that was not found, for
    // example R.id.inputUrl when both buttons and the title field were present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
