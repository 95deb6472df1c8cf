/*
 * Builds a typed holder for the views of the native_ad_app_compat layout. inflate attaches that
 * layout to a required parent and hands the parent to bind, which looks up nine child views by
 * resource ID and stores them in final fields. The lookups stop at the first absent ID, and bind
 * then throws a NullPointerException that names it, so callers get either a fully populated
 * binding or none. No other state is kept, and getRoot returns the view that bind searched.
 */
package ui.nativead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;

import dramevik.photovideolocker.hidephotovideo.R;

public final class NativeAdAppCompatBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView ad;

  @NonNull
  public final AppCompatTextView advertiser;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MaterialCardView ivMedia;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final AppCompatTextView mtvHeadline;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final AppCompatTextView tvCta;

  @NonNull
  public final AppCompatImageView tvMedia;

  /**
   * Arguments are positional, and ad, advertiser, mtvHeadline and tvCta share one type, so
   * swapping two of them still compiles but binds the wrong views.
   */
  private NativeAdAppCompatBinding(@NonNull View rootView, @NonNull AppCompatTextView ad,
      @NonNull AppCompatTextView advertiser, @NonNull ConstraintLayout constraintLayout,
      @NonNull MaterialCardView ivMedia, @NonNull MediaView mediaView,
      @NonNull AppCompatTextView mtvHeadline, @NonNull NativeAdView nativeAdView,
      @NonNull AppCompatTextView tvCta, @NonNull AppCompatImageView tvMedia) {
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

  /**
   * Resolves each child beneath rootView in a fixed order. A view whose ID matches but whose class
   * differs from the expected type fails with ClassCastException at the assignment, because
   * findChildViewById returns a generic type.
   */
  @NonNull
  public static NativeAdAppCompatBinding bind(@NonNull View rootView) {
    // Reassigned just before each lookup, so after a null result it still names the failed ID. For
    // example, if advertiser is absent it holds R.id.advertiser, not the earlier
    // R.id.constraintLayout.
    int id;
    missingId: {
      id = R.id.ad;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none carries the ID.
      AppCompatTextView ad = ViewBindings.findChildViewById(rootView, id);
      if (ad != null) {
        id = R.id.constraintLayout;
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout != null) {
          id = R.id.advertiser;
          AppCompatTextView advertiser = ViewBindings.findChildViewById(rootView, id);
          if (advertiser != null) {
            id = R.id.mtvHeadline;
            AppCompatTextView mtvHeadline = ViewBindings.findChildViewById(rootView, id);
            if (mtvHeadline != null) {
              id = R.id.tvMedia;
              AppCompatImageView tvMedia = ViewBindings.findChildViewById(rootView, id);
              if (tvMedia != null) {
                id = R.id.ivMedia;
                MaterialCardView ivMedia = ViewBindings.findChildViewById(rootView, id);
                if (ivMedia != null) {
                  id = R.id.mediaView;
                  MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
                  if (mediaView != null) {
                    id = R.id.nativeAdView;
                    NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
                    if (nativeAdView != null) {
                      id = R.id.tvCta;
                      AppCompatTextView tvCta = ViewBindings.findChildViewById(rootView, id);
                      if (tvCta != null) {
                        return new NativeAdAppCompatBinding(rootView, ad, advertiser, constraintLayout, ivMedia, mediaView, mtvHeadline, nativeAdView, tvCta, tvMedia);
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
    // getResourceName gives the full package:type/entry name, so the message identifies the ID by
    // name rather than by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NativeAdAppCompatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater.inflate adds the new views to
    // parent, so they are already descendants when bind searches it.
    inflater.inflate(R.layout.native_ad_app_compat, parent);
    // bind searches all of parent's descendants, so if parent already holds a view with one of
    // these IDs, whichever comes first in traversal is the one returned.
    return bind(parent);
  }
}
