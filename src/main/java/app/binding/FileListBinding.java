/*
 * Holds typed references to a file list screen with a ConstraintLayout root: toolbar, action
 * buttons, the list itself, an empty-folder message, a banner container and two included
 * sub-layouts. bind works on a view that is already inflated and walks the required ids in a fixed
 * order, returning only when every one is present. The two included layouts are stored not as
 * views but as their own bindings. Each is built by calling that class's bind on the view found
 * for it. Any failure throws, and no partial binding is returned.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.base.customviews.ads.BannerNativeContainerLayout;

import dramevik.photovideolocker.hidephotovideo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FileListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnAll;

  @NonNull
  public final AppCompatImageView btnAdd;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatTextView btnDelete;

  @NonNull
  public final AppCompatTextView btnMove;

  @NonNull
  public final AppCompatTextView btnSelect;

  @NonNull
  public final AppCompatImageView btnSelectAll;

  @NonNull
  public final AppCompatTextView btnUnHide;

  @NonNull
  public final ConstraintLayout actionButtons;

  /**
   * The binding built from the view found by R.id.includeEmailSetting, not the view itself.
   */
  @NonNull
  public final EmailSettingBinding emailSetting;

  /**
   * Likewise holds the binding built from the view found by R.id.includebackupError.
   */
  @NonNull
  public final RetryMessageBinding backupError;

  @NonNull
  public final BannerNativeContainerLayout bannerNativeContainer;

  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final AppCompatTextView titleToolbar;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView noPhotoInFolderText;

  private FileListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnAll,
      @NonNull AppCompatImageView btnAdd, @NonNull AppCompatImageView btnBack,
      @NonNull AppCompatTextView btnDelete, @NonNull AppCompatTextView btnMove,
      @NonNull AppCompatTextView btnSelect, @NonNull AppCompatImageView btnSelectAll,
      @NonNull AppCompatTextView btnUnHide, @NonNull ConstraintLayout actionButtons,
      @NonNull EmailSettingBinding emailSetting, @NonNull RetryMessageBinding backupError,
      @NonNull BannerNativeContainerLayout bannerNativeContainer, @NonNull RecyclerView fileList,
      @NonNull AppCompatTextView titleToolbar, @NonNull ConstraintLayout toolbar,
      @NonNull AppCompatTextView noPhotoInFolderText) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnMove = btnMove;
    this.btnSelect = btnSelect;
    this.btnSelectAll = btnSelectAll;
    this.btnUnHide = btnUnHide;
    this.actionButtons = actionButtons;
    this.emailSetting = emailSetting;
    this.backupError = backupError;
    this.bannerNativeContainer = bannerNativeContainer;
    this.fileList = fileList;
    this.titleToolbar = titleToolbar;
    this.toolbar = toolbar;
    this.noPhotoInFolderText = noPhotoInFolderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // The lookup uses R.id.btnALl for the btnAll field, so the layout must declare that exact
      // id.
      id = R.id.btnALl;
      AppCompatTextView btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      AppCompatImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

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

      id = R.id.btnSelect;
      AppCompatTextView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.btnSelectAll;
      AppCompatImageView btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.btnUnHide;
      AppCompatTextView btnUnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnUnHide == null) {
        break missingId;
      }

      id = R.id.clActionButton;
      ConstraintLayout actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.includeEmailSetting;
      // The included layout is first found as a plain View, since only its root id is known here.
      // The null check must come before bind so that a missing include is reported under
      // includeEmailSetting.
      View emailSetting = ViewBindings.findChildViewById(rootView, id);
      if (emailSetting == null) {
        break missingId;
      }
      // Any exception from EmailSettingBinding.bind propagates from here unchanged. Because it
      // runs before the remaining lookups, a fault inside the included layout surfaces ahead of
      // any later missing id such as rvListFile.
      EmailSettingBinding binding_emailSetting = EmailSettingBinding.bind(emailSetting);

      id = R.id.includebackupError;
      View backupError = ViewBindings.findChildViewById(rootView, id);
      if (backupError == null) {
        break missingId;
      }
      // The backup-error include follows the same pattern: find its root, then build a
      // RetryMessageBinding from it.
      RetryMessageBinding binding_backupError = RetryMessageBinding.bind(backupError);

      id = R.id.layoutBannerNative;
      BannerNativeContainerLayout bannerNativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerNativeContainer == null) {
        break missingId;
      }

      id = R.id.rvListFile;
      RecyclerView fileList = ViewBindings.findChildViewById(rootView, id);
      if (fileList == null) {
        break missingId;
      }

      id = R.id.titleToolbar;
      AppCompatTextView titleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNoPhotoInFolder;
      AppCompatTextView noPhotoInFolderText = ViewBindings.findChildViewById(rootView, id);
      if (noPhotoInFolderText == null) {
        break missingId;
      }

      // The root is cast only at construction, after all sixteen lookups succeed. A root that is
      // not a ConstraintLayout throws ClassCastException at this point.
      return new FileListBinding((ConstraintLayout) rootView, btnAll, btnAdd, btnBack, btnDelete,
          btnMove, btnSelect, btnSelectAll, btnUnHide, actionButtons, binding_emailSetting,
          binding_backupError, bannerNativeContainer, fileList, titleToolbar, toolbar,
          noPhotoInFolderText);
    }
    // If several ids are missing, only the first in lookup order is reported; with btnMove and
    // toolbar both absent, the message names btnMove.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
