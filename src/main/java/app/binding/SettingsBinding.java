/*
 * Binds a LinearLayoutCompat-rooted tree to twenty-three required child views: two
 * ConstraintLayouts, four image views, three dividers, a frame, a banner container, a nested
 * linear layout, three SwitchCompat toggles and eight text views. bind walks the ids in a fixed
 * order and stops at the first one it cannot find, throwing with that id's resource name. Only
 * when every view is present does it cast the root and call the private constructor. There is no
 * inflate method, so the caller supplies an existing tree, and the stored references are set once
 * and never reassigned.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.base.customviews.ads.BannerNativeContainerLayout;
import com.google.android.material.divider.MaterialDivider;

import dramevik.photovideolocker.hidephotovideo.R;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout btnAppAds;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnRemoveAds;

  @NonNull
  public final MaterialDivider dividerAppAds;

  /**
   * Typed as plain View, so any view class under R.id.dividerBackup is accepted; unlike
   * dividerAppAds, no MaterialDivider cast applies.
   */
  @NonNull
  public final View dividerBackup;

  @NonNull
  public final View dividerFolderMode;

  /**
   * Its resource id is fl_switchPreventUninstall, so the field name differs from the id spelling
   * shown in error messages.
   */
  @NonNull
  public final FrameLayout flSwitchPreventUninstall;

  @NonNull
  public final AppCompatImageView ivAppAds;

  @NonNull
  public final AppCompatImageView ivNotifyPhoto;

  /**
   * The same view class and id name also appear in FolderContentBinding; each binding searches
   * only within its own root.
   */
  @NonNull
  public final BannerNativeContainerLayout layoutBannerNative;

  @NonNull
  public final LinearLayoutCompat layoutFolderMode;

  @NonNull
  public final SwitchCompat switchFingerPrint;

  @NonNull
  public final SwitchCompat switchFolderMode;

  @NonNull
  public final SwitchCompat switchPreventUninstall;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvAutoTakePhoto;

  @NonNull
  public final AppCompatTextView tvBackupDrive;

  @NonNull
  public final AppCompatTextView tvChangePassword;

  @NonNull
  public final AppCompatTextView tvContentAppAds;

  @NonNull
  public final AppCompatTextView tvEmailRecoveryPassword;

  @NonNull
  public final AppCompatTextView tvIconDecoder;

  @NonNull
  public final AppCompatTextView tvTitleAppAds;

  @NonNull
  public final AppCompatTextView tvTitleBar;

  /**
   * The twenty-four parameters are passed positionally by bind, so adding or reordering a view
   * means changing the constructor and that call together; swapping adjacent parameters of the
   * same type, such as the eight text views, would still compile.
   */
  private SettingsBinding(@NonNull LinearLayoutCompat rootView, @NonNull ConstraintLayout btnAppAds,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView btnRemoveAds,
      @NonNull MaterialDivider dividerAppAds, @NonNull View dividerBackup,
      @NonNull View dividerFolderMode, @NonNull FrameLayout flSwitchPreventUninstall,
      @NonNull AppCompatImageView ivAppAds, @NonNull AppCompatImageView ivNotifyPhoto,
      @NonNull BannerNativeContainerLayout layoutBannerNative,
      @NonNull LinearLayoutCompat layoutFolderMode, @NonNull SwitchCompat switchFingerPrint,
      @NonNull SwitchCompat switchFolderMode, @NonNull SwitchCompat switchPreventUninstall,
      @NonNull ConstraintLayout toolbar, @NonNull AppCompatTextView tvAutoTakePhoto,
      @NonNull AppCompatTextView tvBackupDrive, @NonNull AppCompatTextView tvChangePassword,
      @NonNull AppCompatTextView tvContentAppAds,
      @NonNull AppCompatTextView tvEmailRecoveryPassword,
      @NonNull AppCompatTextView tvIconDecoder, @NonNull AppCompatTextView tvTitleAppAds,
      @NonNull AppCompatTextView tvTitleBar) {
    this.rootView = rootView;
    this.btnAppAds = btnAppAds;
    this.btnBack = btnBack;
    this.btnRemoveAds = btnRemoveAds;
    this.dividerAppAds = dividerAppAds;
    this.dividerBackup = dividerBackup;
    this.dividerFolderMode = dividerFolderMode;
    this.flSwitchPreventUninstall = flSwitchPreventUninstall;
    this.ivAppAds = ivAppAds;
    this.ivNotifyPhoto = ivNotifyPhoto;
    this.layoutBannerNative = layoutBannerNative;
    this.layoutFolderMode = layoutFolderMode;
    this.switchFingerPrint = switchFingerPrint;
    this.switchFolderMode = switchFolderMode;
    this.switchPreventUninstall = switchPreventUninstall;
    this.toolbar = toolbar;
    this.tvAutoTakePhoto = tvAutoTakePhoto;
    this.tvBackupDrive = tvBackupDrive;
    this.tvChangePassword = tvChangePassword;
    this.tvContentAppAds = tvContentAppAds;
    this.tvEmailRecoveryPassword = tvEmailRecoveryPassword;
    this.tvIconDecoder = tvIconDecoder;
    this.tvTitleAppAds = tvTitleAppAds;
    this.tvTitleBar = tvTitleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btnAppAds;
      // The lookup is generic and casts on assignment, so a view of an unexpected class under this
      // id throws ClassCastException instead of being reported as missing.
      ConstraintLayout btnAppAds = ViewBindings.findChildViewById(rootView, id);
      if (btnAppAds == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnRemoveAds;
      AppCompatImageView btnRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAds == null) {
        break missingId;
      }

      id = R.id.dividerAppAds;
      MaterialDivider dividerAppAds = ViewBindings.findChildViewById(rootView, id);
      if (dividerAppAds == null) {
        break missingId;
      }

      id = R.id.dividerBackup;
      // Because the target type is View, this lookup can fail only by absence, never by type.
      View dividerBackup = ViewBindings.findChildViewById(rootView, id);
      if (dividerBackup == null) {
        break missingId;
      }

      id = R.id.dividerFolderMode;
      View dividerFolderMode = ViewBindings.findChildViewById(rootView, id);
      if (dividerFolderMode == null) {
        break missingId;
      }

      id = R.id.fl_switchPreventUninstall;
      FrameLayout flSwitchPreventUninstall = ViewBindings.findChildViewById(rootView, id);
      if (flSwitchPreventUninstall == null) {
        break missingId;
      }

      id = R.id.ivAppAds;
      AppCompatImageView ivAppAds = ViewBindings.findChildViewById(rootView, id);
      if (ivAppAds == null) {
        break missingId;
      }

      id = R.id.ivNotifyPhoto;
      AppCompatImageView ivNotifyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifyPhoto == null) {
        break missingId;
      }

      id = R.id.layoutBannerNative;
      BannerNativeContainerLayout layoutBannerNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerNative == null) {
        break missingId;
      }

      id = R.id.layoutFolderMode;
      LinearLayoutCompat layoutFolderMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutFolderMode == null) {
        break missingId;
      }

      id = R.id.switchFingerPrint;
      // Each of the three SwitchCompat lookups is checked on its own, so the message says exactly
      // which switch is absent.
      SwitchCompat switchFingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (switchFingerPrint == null) {
        break missingId;
      }

      id = R.id.switchFolderMode;
      SwitchCompat switchFolderMode = ViewBindings.findChildViewById(rootView, id);
      if (switchFolderMode == null) {
        break missingId;
      }

      id = R.id.switchPreventUninstall;
      SwitchCompat switchPreventUninstall = ViewBindings.findChildViewById(rootView, id);
      if (switchPreventUninstall == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAutoTakePhoto;
      AppCompatTextView tvAutoTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoTakePhoto == null) {
        break missingId;
      }

      id = R.id.tvBackupDrive;
      AppCompatTextView tvBackupDrive = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupDrive == null) {
        break missingId;
      }

      id = R.id.tvChangePassword;
      AppCompatTextView tvChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.tvContentAppAds;
      AppCompatTextView tvContentAppAds = ViewBindings.findChildViewById(rootView, id);
      if (tvContentAppAds == null) {
        break missingId;
      }

      id = R.id.tvEmailRecoveryPassword;
      AppCompatTextView tvEmailRecoveryPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailRecoveryPassword == null) {
        break missingId;
      }

      id = R.id.tvIconDecoder;
      AppCompatTextView tvIconDecoder = ViewBindings.findChildViewById(rootView, id);
      if (tvIconDecoder == null) {
        break missingId;
      }

      id = R.id.tvTitleAppAds;
      AppCompatTextView tvTitleAppAds = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAppAds == null) {
        break missingId;
      }

      id = R.id.tvTitleBar;
      AppCompatTextView tvTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBar == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null; the argument order must match the
      // constructor's parameter list.
      return new SettingsBinding((LinearLayoutCompat) rootView, btnAppAds, btnBack, btnRemoveAds,
          dividerAppAds, dividerBackup, dividerFolderMode, flSwitchPreventUninstall, ivAppAds,
          ivNotifyPhoto, layoutBannerNative, layoutFolderMode, switchFingerPrint, switchFolderMode,
          switchPreventUninstall, toolbar, tvAutoTakePhoto, tvBackupDrive, tvChangePassword,
          tvContentAppAds, tvEmailRecoveryPassword, tvIconDecoder, tvTitleAppAds, tvTitleBar);
    }
    // Example: if toolbar and tvTitleBar are both absent, the walk stops at toolbar, so id equals
    // R.id.toolbar and tvTitleBar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException whose message is the fixed prefix joined by concat to
    // the full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
