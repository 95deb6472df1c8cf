/*
 * Binds an existing LinearLayoutCompat root to an OK text, a LottieAnimationView, a
 * BannerNativeContainerLayout and a message text. There is no inflate, so the caller supplies the
 * inflated root. bind looks up the four children in order and throws on the first absent one;
 * otherwise the constructor stores them.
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

public final class LottieDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BannerNativeContainerLayout layoutBannerNative;

  /**
   * Declared after layoutBannerNative, but the constructor and bind take btnOk first. When adding
   * a field, keep the constructor parameters and the call in bind in the same order.
   */
  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final LottieAnimationView lottieIcon;

  @NonNull
  public final AppCompatTextView messageText;

  private LottieDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnOk, @NonNull LottieAnimationView lottieIcon,
      @NonNull BannerNativeContainerLayout layoutBannerNative,
      @NonNull AppCompatTextView messageText) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.lottieIcon = lottieIcon;
    this.layoutBannerNative = layoutBannerNative;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids differ from the field names: btnOk is found under btnOK, lottieIcon under ivIcon and
      // messageText under tvMessage. Renaming a field does not change which view it binds.
      id = R.id.btnOK;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      LottieAnimationView lottieIcon = ViewBindings.findChildViewById(rootView, id);
      if (lottieIcon == null) {
        break missingId;
      }

      // Found under layoutBannerNative, not the layout_banner_native id that the icon and
      // introduction bindings use.
      id = R.id.layoutBannerNative;
      BannerNativeContainerLayout layoutBannerNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerNative == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new LottieDialogBinding((LinearLayoutCompat) rootView, btnOk, lottieIcon,
          layoutBannerNative, messageText);
    }
    // Reached only through a break. id names the absent view, for example R.id.ivIcon if the
    // animation view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
