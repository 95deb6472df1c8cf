/*
 * Binds a settings screen rooted in a LinearLayoutCompat with twelve required children: toolbar
 * items, image views, a switch with its label and guide text, a retry row with a number label, a
 * RecyclerView and a BannerNativeContainerLayout. bind looks up each one by resource id in field
 * order. Several fields use names that differ from their ids, such as retryLayout for llRetry and
 * dataList for rvData. The first missing id aborts bind with a NullPointerException naming it, so
 * a partial binding is never returned.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.base.customviews.ads.BannerNativeContainerLayout;

import dramevik.photovideolocker.hidephotovideo.R;

public final class PhotoSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final BannerNativeContainerLayout layoutBannerNative;

  /**
   * Found under R.id.llRetry; retryNumber is a separate lookup of R.id.tvRetryNumber across the
   * whole tree, so bind does not check that it sits inside this layout.
   */
  @NonNull
  public final LinearLayoutCompat retryLayout;

  @NonNull
  public final RecyclerView dataList;

  /**
   * Found under R.id.switchTakePhoto; the text label is the separate takePhotoText field, resolved
   * from R.id.tvTakePhoto.
   */
  @NonNull
  public final SwitchCompat takePhotoSwitch;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView autoPhotoGuide;

  @NonNull
  public final AppCompatTextView retryNumber;

  @NonNull
  public final AppCompatTextView takePhotoText;

  /**
   * Found under R.id.tvTitleBar, the same id that BookmarkHistoryBinding and ListTabBinding bind
   * to their tvTitleBar fields.
   */
  @NonNull
  public final AppCompatTextView titleBar;

  private PhotoSettingsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView ivDelete,
      @NonNull AppCompatImageView ivPhoto, @NonNull BannerNativeContainerLayout layoutBannerNative,
      @NonNull LinearLayoutCompat retryLayout, @NonNull RecyclerView dataList,
      @NonNull SwitchCompat takePhotoSwitch, @NonNull ConstraintLayout toolbar,
      @NonNull AppCompatTextView autoPhotoGuide, @NonNull AppCompatTextView retryNumber,
      @NonNull AppCompatTextView takePhotoText, @NonNull AppCompatTextView titleBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivDelete = ivDelete;
    this.ivPhoto = ivPhoto;
    this.layoutBannerNative = layoutBannerNative;
    this.retryLayout = retryLayout;
    this.dataList = dataList;
    this.takePhotoSwitch = takePhotoSwitch;
    this.toolbar = toolbar;
    this.autoPhotoGuide = autoPhotoGuide;
    this.retryNumber = retryNumber;
    this.takePhotoText = takePhotoText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Lookups follow the constructor's parameter order, and the cast of rootView happens only in the
   * final return, so a root of the wrong type shows up as ClassCastException after all twelve
   * views are found.
   */
  @NonNull
  public static PhotoSettingsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // Uses the same id, layout_banner_native, as BookmarkHistoryBinding; findChildViewById
      // returns the first match below rootView, so a second view with this id deeper in the tree
      // would be ignored.
      id = R.id.layout_banner_native;
      BannerNativeContainerLayout layoutBannerNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerNative == null) {
        break missingId;
      }

      id = R.id.llRetry;
      LinearLayoutCompat retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.rvData;
      RecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.switchTakePhoto;
      SwitchCompat takePhotoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAutoPhotoGuide;
      AppCompatTextView autoPhotoGuide = ViewBindings.findChildViewById(rootView, id);
      if (autoPhotoGuide == null) {
        break missingId;
      }

      id = R.id.tvRetryNumber;
      AppCompatTextView retryNumber = ViewBindings.findChildViewById(rootView, id);
      if (retryNumber == null) {
        break missingId;
      }

      id = R.id.tvTakePhoto;
      AppCompatTextView takePhotoText = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoText == null) {
        break missingId;
      }

      id = R.id.tvTitleBar;
      AppCompatTextView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new PhotoSettingsBinding((LinearLayoutCompat) rootView, btnBack, ivDelete, ivPhoto,
          layoutBannerNative, retryLayout, dataList, takePhotoSwitch, toolbar, autoPhotoGuide,
          retryNumber, takePhotoText, titleBar);
    }
    // For example, if ivPhoto is absent, btnBack and ivDelete are found, id becomes R.id.ivPhoto
    // and the break jumps here, leaving the nine later views unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
