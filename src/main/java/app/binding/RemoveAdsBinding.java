/*
 * Wraps an already inflated remove ads screen: a back icon, a buy button inside a button frame, an
 * image, a divider, and five labels for the title, premium tag, percentage and two prices. bind
 * verifies ten children in declaration order and only then creates the holder. The first absent id
 * stops the search and is reported in the thrown exception.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

public final class RemoveAdsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatTextView btnBuyNow;

  /**
   * Typed as a plain View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivRemoveAds;

  /**
   * A frame found below the root, distinct from the FrameLayout root itself.
   */
  @NonNull
  public final FrameLayout layoutButton;

  @NonNull
  public final AppCompatTextView tvFakePrice;

  @NonNull
  public final AppCompatTextView tvLabelPremium;

  @NonNull
  public final AppCompatTextView tvPercent;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvTitle;

  private RemoveAdsBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView btnBack,
      @NonNull AppCompatTextView btnBuyNow, @NonNull View divider,
      @NonNull AppCompatImageView ivRemoveAds, @NonNull FrameLayout layoutButton,
      @NonNull AppCompatTextView tvFakePrice, @NonNull AppCompatTextView tvLabelPremium,
      @NonNull AppCompatTextView tvPercent, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBuyNow = btnBuyNow;
    this.divider = divider;
    this.ivRemoveAds = ivRemoveAds;
    this.layoutButton = layoutButton;
    this.tvFakePrice = tvFakePrice;
    this.tvLabelPremium = tvLabelPremium;
    this.tvPercent = tvPercent;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No inflate is offered, so the caller supplies a root that must already be a FrameLayout
   * containing all ten ids.
   */
  @NonNull
  public static RemoveAdsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Each step assigns id before its lookup, so the value left on a break is the failing one;
    // with tvPercent and tvTitle both absent, the search stops at tvPercent and later ids are
    // never checked.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBuyNow;
      AppCompatTextView btnBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyNow == null) {
        break missingId;
      }

      id = R.id.divider;
      // findChildViewById searches below rootView, so the root cannot stand in for divider even if
      // it carried that id.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivRemoveAds;
      AppCompatImageView ivRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveAds == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      FrameLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.tvFakePrice;
      AppCompatTextView tvFakePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFakePrice == null) {
        break missingId;
      }

      id = R.id.tvLabelPremium;
      AppCompatTextView tvLabelPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPremium == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      AppCompatTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the final cast throws
      // ClassCastException for a root that is not a FrameLayout.
      return new RemoveAdsBinding((FrameLayout) rootView, btnBack, btnBuyNow, divider, ivRemoveAds,
          layoutButton, tvFakePrice, tvLabelPremium, tvPercent, tvPrice, tvTitle);
    }
    // getResourceName turns the stored int into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
