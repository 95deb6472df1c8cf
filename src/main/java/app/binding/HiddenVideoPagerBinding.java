/*
 * Binds a full-screen pager for hidden videos whose root is a FrameLayout. It holds a ViewPager2
 * for the items, a toolbar with back and share buttons, a status-bar view, an action area with
 * delete, move and unhide, and a banner container. bind finds the ten children in a fixed order
 * and constructs the binding only when all are present; otherwise it throws with the name of the
 * first id not found. Every field is final and set once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.base.customviews.ads.BannerNativeContainerLayout;

import dramevik.photovideolocker.hidephotovideo.R;

public final class HiddenVideoPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final AppCompatTextView deleteButton;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final AppCompatTextView unHideButton;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final BannerNativeContainerLayout bannerNativeLayout;

  @NonNull
  public final AppCompatTextView moveButton;

  @NonNull
  public final AppCompatImageView shareButton;

  /**
   * Kept as a plain View with no cast, so any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final ViewPager2 hiddenVideoPager;

  /**
   * Arguments are positional, and the constructor order differs from bind's lookup order. Three
   * parameters are AppCompatTextView and two are AppCompatImageView, so a swapped pair would
   * compile and bind the wrong view.
   */
  private HiddenVideoPagerBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout actionLayout, @NonNull AppCompatTextView deleteButton,
      @NonNull ConstraintLayout toolbarLayout, @NonNull AppCompatTextView unHideButton,
      @NonNull AppCompatImageView backButton, @NonNull BannerNativeContainerLayout bannerNativeLayout,
      @NonNull AppCompatTextView moveButton, @NonNull AppCompatImageView shareButton,
      @NonNull View statusBarView, @NonNull ViewPager2 hiddenVideoPager) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.deleteButton = deleteButton;
    this.toolbarLayout = toolbarLayout;
    this.unHideButton = unHideButton;
    this.backButton = backButton;
    this.bannerNativeLayout = bannerNativeLayout;
    this.moveButton = moveButton;
    this.shareButton = shareButton;
    this.statusBarView = statusBarView;
    this.hiddenVideoPager = hiddenVideoPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HiddenVideoPagerBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the throw after this block; id holds the id of the lookup
    // that just ran, so that is the one reported.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      AppCompatTextView deleteButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.btnMove;
      AppCompatTextView moveButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (moveButton == null) {
        break missingId;
      }

      id = R.id.btnShare;
      AppCompatImageView shareButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.btnUnHide;
      AppCompatTextView unHideButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (unHideButton == null) {
        break missingId;
      }

      id = R.id.groupAction;
      ConstraintLayout actionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      // This id uses snake_case, unlike the camelCase ids around it, so the layout must define
      // exactly layout_banner_native for the lookup to succeed.
      id = R.id.layout_banner_native;
      BannerNativeContainerLayout bannerNativeLayout = (BannerNativeContainerLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerNativeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.vStatusBar;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.viewPagerHiddenVideo;
      ViewPager2 hiddenVideoPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (hiddenVideoPager == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the root is not a FrameLayout.
      return new HiddenVideoPagerBinding((FrameLayout) rootView, actionLayout, deleteButton,
          toolbarLayout, unHideButton, backButton, bannerNativeLayout, moveButton, shareButton,
          statusBarView, hiddenVideoPager);
    }
    // For example, if btnBack through groupAction are found but layout_banner_native is missing,
    // id equals R.id.layout_banner_native and the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
