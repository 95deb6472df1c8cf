package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import dramevik.photovideolocker.hidephotovideo.R;

public final class NativeAdCardSmallBinding implements ViewBinding {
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
  public final NativeAdView nativeAdView;

  @NonNull
  public final MaterialTextView mtvHeadline;

  @NonNull
  public final MaterialTextView tvCta;

  @NonNull
  public final AppCompatImageView tvMedia;

  private NativeAdCardSmallBinding(@NonNull View rootView, @NonNull MaterialTextView ad,
      @NonNull MaterialTextView advertiser, @NonNull ConstraintLayout constraintLayout,
      @NonNull MaterialCardView ivMedia, @NonNull NativeAdView nativeAdView,
      @NonNull MaterialTextView mtvHeadline,
      @NonNull MaterialTextView tvCta, @NonNull AppCompatImageView tvMedia) {
    this.rootView = rootView;
    this.ad = ad;
    this.advertiser = advertiser;
    this.constraintLayout = constraintLayout;
    this.ivMedia = ivMedia;
    this.nativeAdView = nativeAdView;
    this.mtvHeadline = mtvHeadline;
    this.tvCta = tvCta;
    this.tvMedia = tvMedia;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdCardSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad;
      MaterialTextView ad = ViewBindings.findChildViewById(rootView, id);
      if (ad != null) {
        id = R.id.constraintLayout;
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout != null) {
          id = R.id.advertiser;
          MaterialTextView advertiser = ViewBindings.findChildViewById(rootView, id);
          if (advertiser != null) {
            id = R.id.mtvHeadline;
            MaterialTextView mtvHeadline = ViewBindings.findChildViewById(rootView, id);
            if (mtvHeadline != null) {
              id = R.id.tvMedia;
              AppCompatImageView tvMedia = ViewBindings.findChildViewById(rootView, id);
              if (tvMedia != null) {
                id = R.id.ivMedia;
                MaterialCardView ivMedia = ViewBindings.findChildViewById(rootView, id);
                if (ivMedia != null) {
                  id = R.id.nativeAdView;
                  NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
                  if (nativeAdView != null) {
                    id = R.id.tvCta;
                    MaterialTextView tvCta = ViewBindings.findChildViewById(rootView, id);
                    if (tvCta != null) {
                      return new NativeAdCardSmallBinding(rootView, ad, advertiser, constraintLayout, ivMedia, nativeAdView, mtvHeadline, tvCta, tvMedia);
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
  public static NativeAdCardSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.native_ad_card_small, parent);
    return bind(parent);
  }
}
