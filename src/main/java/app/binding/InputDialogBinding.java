/*
 * Holds the views of a text input dialog rooted in a ConstraintLayout: cancel and OK buttons, an
 * edit text, an error text and a message text. bind resolves each view by id from a root the
 * caller has already inflated and passes them to the private constructor. The constructor also
 * copies both buttons into second fields. Every field is final after construction, so each alias
 * keeps pointing at the same view as its partner.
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

public final class InputDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelButton;

  /**
   * A second name for the cancel button. The constructor assigns it the same reference as
   * cancelButton, so a listener or text set through either field acts on one view.
   */
  public final AppCompatTextView btnCancel;  // = cancelButton

  @NonNull
  public final AppCompatTextView okButton;

  public final AppCompatTextView btnOK;  // = okButton

  @NonNull
  public final AppCompatEditText inputText;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final AppCompatTextView messageText;

  private InputDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelButton, @NonNull AppCompatTextView okButton,
      @NonNull AppCompatEditText inputText, @NonNull AppCompatTextView errorText,
      @NonNull AppCompatTextView messageText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.btnCancel = cancelButton;
    this.okButton = okButton;
    this.btnOK = okButton;
    this.inputText = inputText;
    this.errorText = errorText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Field names differ from the ids: cancelButton reads btnCancel, okButton reads btnOK, inputText
   * reads etInputText, errorText reads tvInputError and messageText reads tvMessage. The first of
   * these that is missing, in that order, is named in the exception.
   */
  @NonNull
  public static InputDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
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

      id = R.id.etInputText;
      AppCompatEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.tvInputError;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new InputDialogBinding((ConstraintLayout) rootView, cancelButton, okButton, inputText,
          errorText, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
