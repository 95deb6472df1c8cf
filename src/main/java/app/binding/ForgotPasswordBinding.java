/*
 * Holds the two views of a forgot-password layout rooted in a ConstraintLayout: a button text and
 * a message text. bind is the only factory. It takes a view the caller has already inflated,
 * resolves both children by id and returns the holder, or throws an exception naming whichever id
 * was not found first.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

public final class ForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnForgotPassword;

  @NonNull
  public final AppCompatTextView tvMessage;

  private ForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnForgotPassword, @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.btnForgotPassword = btnForgotPassword;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * btnForgotPassword is checked before tvMessage, so when both are absent only btnForgotPassword
   * is reported. The root must be a ConstraintLayout, or the final cast fails.
   */
  @NonNull
  public static ForgotPasswordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.btnForgotPassword;
      AppCompatTextView btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new ForgotPasswordBinding((ConstraintLayout) rootView, btnForgotPassword, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
