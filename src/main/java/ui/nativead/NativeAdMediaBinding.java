package ui.nativead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.base.IdRes;
import com.example.base.LayoutRes;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class NativeAdMediaBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView ad;

  @NonNull
  public final MaterialTextView advertiser;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MaterialCardView ivMedia;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final MaterialTextView mtvHeadline;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final MaterialTextView tvCta;

  @NonNull
  public final AppCompatImageView tvMedia;

  private NativeAdMediaBinding(@NonNull View rootView, @NonNull MaterialTextView ad,
      @NonNull MaterialTextView advertiser, @NonNull ConstraintLayout constraintLayout,
      @NonNull MaterialCardView ivMedia, @NonNull MediaView mediaView,
      @NonNull MaterialTextView mtvHeadline, @NonNull NativeAdView nativeAdView,
      @NonNull MaterialTextView tvCta, @NonNull AppCompatImageView tvMedia) {
    this.rootView = rootView;
    this.ad = ad;
    this.advertiser = advertiser;
    this.constraintLayout = constraintLayout;
    this.ivMedia = ivMedia;
    this.mediaView = mediaView;
    this.mtvHeadline = mtvHeadline;
    this.nativeAdView = nativeAdView;
    this.tvCta = tvCta;
    this.tvMedia = tvMedia;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes.ad;
      MaterialTextView ad = ViewBindings.findChildViewById(rootView, id);
      if (ad != null) {
        id = IdRes.constraintLayout;
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout != null) {
          id = IdRes.advertiser;
          MaterialTextView advertiser = ViewBindings.findChildViewById(rootView, id);
          if (advertiser != null) {
            id = IdRes.mtvHeadline;
            MaterialTextView mtvHeadline = ViewBindings.findChildViewById(rootView, id);
            if (mtvHeadline != null) {
              id = IdRes.tvMedia;
              AppCompatImageView tvMedia = ViewBindings.findChildViewById(rootView, id);
              if (tvMedia != null) {
                id = IdRes.ivMedia;
                MaterialCardView ivMedia = ViewBindings.findChildViewById(rootView, id);
                if (ivMedia != null) {
                  id = IdRes.mediaView;
                  MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
                  if (mediaView != null) {
                    id = IdRes.nativeAdView;
                    NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
                    if (nativeAdView != null) {
                      id = IdRes.tvCta;
                      MaterialTextView tvCta = ViewBindings.findChildViewById(rootView, id);
                      if (tvCta != null) {
                        return new NativeAdMediaBinding(rootView, ad, advertiser, constraintLayout, ivMedia, mediaView, mtvHeadline, nativeAdView, tvCta, tvMedia);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NativeAdMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutRes.native_ad_media, parent);
    return bind(parent);
  }
}
