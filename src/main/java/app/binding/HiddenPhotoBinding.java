/*
 * Holds references to the views of a hidden-photo screen whose root is a CoordinatorLayout: a
 * ViewPager2 for paging, a toolbar with back and share buttons, an action group with delete, move
 * and unhide buttons, a status-bar view, a FrameLayout and a banner container. bind is the only
 * way to build one. It looks up each of the eleven children by id in order, and the first absent
 * id ends the search with a NullPointerException naming that id. Only a complete set reaches the
 * private constructor, so every public field is non-null once a binding exists.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.base.customviews.ads.BannerNativeContainerLayout;

import dramevik.photovideolocker.hidephotovideo.R;

public final class HiddenPhotoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatTextView btnDelete;

  @NonNull
  public final AppCompatTextView btnMove;

  @NonNull
  public final AppCompatImageView btnShare;

  @NonNull
  public final AppCompatTextView btnUnhide;

  /**
   * Typed as FrameLayout, so the view carrying id clRoot in the layout must be a FrameLayout or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout clRoot;

  @NonNull
  public final ConstraintLayout groupAction;

  @NonNull
  public final BannerNativeContainerLayout bannerContainer;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Typed as a plain View, so any view class under id vStatusBar is accepted.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final ViewPager2 pager;

  private HiddenPhotoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatTextView btnDelete,
      @NonNull AppCompatTextView btnMove, @NonNull AppCompatImageView btnShare,
      @NonNull AppCompatTextView btnUnhide, @NonNull FrameLayout clRoot,
      @NonNull ConstraintLayout groupAction, @NonNull BannerNativeContainerLayout bannerContainer,
      @NonNull ConstraintLayout toolbar, @NonNull View statusBar, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnMove = btnMove;
    this.btnShare = btnShare;
    this.btnUnhide = btnUnhide;
    this.clRoot = clRoot;
    this.groupAction = groupAction;
    this.bannerContainer = bannerContainer;
    this.toolbar = toolbar;
    this.statusBar = statusBar;
    this.pager = pager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HiddenPhotoBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so that, after a break, the code below can name
    // exactly which view was absent.
    int id;
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      AppCompatTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnMove;
      AppCompatTextView btnMove = ViewBindings.findChildViewById(rootView, id);
      if (btnMove == null) {
        break missingId;
      }

      id = R.id.btnShare;
      AppCompatImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // The id is spelled btnUnHide with a capital H while the field is btnUnhide; renaming the
      // layout id means matching this exact spelling.
      id = R.id.btnUnHide;
      AppCompatTextView btnUnhide = ViewBindings.findChildViewById(rootView, id);
      if (btnUnhide == null) {
        break missingId;
      }

      id = R.id.clRoot;
      FrameLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.groupAction;
      ConstraintLayout groupAction = ViewBindings.findChildViewById(rootView, id);
      if (groupAction == null) {
        break missingId;
      }

      id = R.id.layout_banner_native;
      BannerNativeContainerLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The field is statusBar but the id is vStatusBar.
      id = R.id.vStatusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The pager is looked up by id viewPagerHiddenPhoto, not by its field name.
      id = R.id.viewPagerHiddenPhoto;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the inflated root to be
      // a CoordinatorLayout.
      return new HiddenPhotoBinding((CoordinatorLayout) rootView, btnBack, btnDelete, btnMove,
          btnShare, btnUnhide, clRoot, groupAction, bannerContainer, toolbar, statusBar, pager);
    }
    // The search stops at the first missing view, so a layout lacking several ids reports only the
    // earliest in this order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
