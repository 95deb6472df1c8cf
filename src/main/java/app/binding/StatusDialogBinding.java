/*
 * Binds a status dialog layout made of an OK text view and a Lottie animation view. bind looks up
 * btnOK and then ivIcon beneath the root, throws naming the first one absent, and casts the root
 * to LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import dramevik.photovideolocker.hidephotovideo.R;

public final class StatusDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView okButton;

  /**
   * A LottieAnimationView bound from ivIcon. The binding only holds it, so loading and playing any
   * animation is up to the caller.
   */
  @NonNull
  public final LottieAnimationView iconAnimation;

  private StatusDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView okButton,
      @NonNull LottieAnimationView iconAnimation) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.iconAnimation = iconAnimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusDialogBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id.
    int id;
    // If both ids are absent, only btnOK is reported, since the search stops at the first break.
    missingId: {
      id = R.id.btnOK;
      AppCompatTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      LottieAnimationView iconAnimation = ViewBindings.findChildViewById(rootView, id);
      if (iconAnimation == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed; a root of another type throws
      // ClassCastException here.
      return new StatusDialogBinding((LinearLayout) rootView, okButton, iconAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
