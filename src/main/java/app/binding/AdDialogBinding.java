/*
 * Holds typed references to the views of an ad dialog whose root is a LinearLayoutCompat: an OK
 * text button, a Lottie icon, a banner/native ad container and a message text. The static bind
 * method is the only factory. It takes a root the caller has already inflated, looks up each
 * required child by id, and either passes them all to the private constructor or throws. An
 * instance keeps only these final references, and getRoot returns the root that was given to bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.base.customviews.ads.BannerNativeContainerLayout;

import dramevik.photovideolocker.hidephotovideo.R;

public final class AdDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnOK;

  @NonNull
  public final LottieAnimationView ivIcon;

  @NonNull
  public final BannerNativeContainerLayout layoutBannerNative;

  @NonNull
  public final AppCompatTextView tvMessage;

  private AdDialogBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView btnOK,
      @NonNull LottieAnimationView ivIcon, @NonNull BannerNativeContainerLayout layoutBannerNative,
      @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.ivIcon = ivIcon;
    this.layoutBannerNative = layoutBannerNative;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Looks up btnOK, ivIcon, layoutBannerNative and tvMessage in that order. The first one that is
   * absent leaves the labelled block, and id still holds that view's id, so a layout lacking both
   * ivIcon and tvMessage reports only ivIcon. The cast of the root to LinearLayoutCompat is
   * reached only after all four lookups succeed.
   */
  @NonNull
  public static AdDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.btnOK;
      AppCompatTextView btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      LottieAnimationView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layoutBannerNative;
      BannerNativeContainerLayout layoutBannerNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerNative == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new AdDialogBinding((LinearLayoutCompat) rootView, btnOK, ivIcon, layoutBannerNative,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
