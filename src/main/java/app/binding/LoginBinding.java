/*
 * Binds the four required views of a layout rooted in a LinearLayoutCompat, looking them up in
 * order and throwing with the name of the first missing id, or else returning an immutable holder
 * whose getRoot is that root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final CardView btnLogin;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * This field is filled from R.id.tvTitleBar, so its name does not match the layout id.
   */
  @NonNull
  public final AppCompatTextView titleText;

  private LoginBinding(@NonNull final LinearLayoutCompat root,
      @NonNull final AppCompatImageView btnBack, @NonNull final CardView btnLogin,
      @NonNull final ConstraintLayout toolbar, @NonNull final AppCompatTextView titleText) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnLogin = btnLogin;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  /**
   * rootView must be this layout's LinearLayoutCompat root. A found view of another class throws
   * ClassCastException at its lookup; a null lookup result breaks out of the block with id set to
   * that view's id.
   */
  @NonNull
  public static LoginBinding bind(@NonNull final View rootView) {
    // Looks up the required views in order; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btnBack;
      final AppCompatImageView btnBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      final CardView btnLogin = (CardView) ViewBindings.findChildViewById(rootView, R.id.btnLogin);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.toolbar;
      final ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitleBar;
      final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvTitleBar);
      if (titleText == null) {
        break missingId;
      }

      // The root cast happens only here, after all four lookups, so a wrong root type fails last.
      return new LoginBinding((LinearLayoutCompat) rootView, btnBack, btnLogin, toolbar, titleText);
    }
    // For example, if btnLogin is absent, id is R.id.btnLogin and the message ends in id/btnLogin.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
