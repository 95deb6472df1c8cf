/*
 * Gives typed access to the views of a file-list screen that has already been inflated elsewhere.
 * bind looks up twenty-one child ids in a fixed order and stops at the first one with no matching
 * view, throwing a NullPointerException that names it. Only when every lookup succeeds does it
 * pass the views to the private constructor, so every public field of a returned object is
 * non-null. The email-setting section is wrapped in its own EmailSettingBinding rather than
 * exposed as a raw view, and getRoot returns the view bind was given, cast to ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.base.customviews.ads.BannerNativeContainerLayout;
import com.google.android.material.button.MaterialButton;

import dramevik.photovideolocker.hidephotovideo.R;

@SuppressWarnings("unused")
public final class FileListBinding2 implements ViewBinding {
  /**
   * The view passed to bind. It is reachable only through getRoot, typed as ConstraintLayout
   * because bind casts it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnAddFile;

  @NonNull
  public final MaterialButton btnAddFileEmpty;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnCloseSearch;

  @NonNull
  public final AppCompatTextView btnDelete;

  @NonNull
  public final AppCompatImageView btnSearch;

  @NonNull
  public final AppCompatImageView btnSelectAll;

  @NonNull
  public final AppCompatTextView btnSelectFile;

  @NonNull
  public final AppCompatTextView btnShare;

  @NonNull
  public final AppCompatTextView btnUnHide;

  @NonNull
  public final AppCompatEditText edtSearch;

  /**
   * This is a ConstraintLayout Group, so changing its visibility applies to every view it
   * references, not just to one widget.
   */
  @NonNull
  public final Group grContainerViewEmpty;

  @NonNull
  public final ConstraintLayout groupAction;

  /**
   * A nested binding that EmailSettingBinding.bind builds from the included view, so that
   * section's children are reached through this object and not through fields of this class.
   */
  @NonNull
  public final EmailSettingBinding includeEmailSetting;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final BannerNativeContainerLayout layoutBannerNative;

  @NonNull
  public final RecyclerView rvListOtherFile;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvFileNotFound;

  @NonNull
  public final AppCompatTextView tvNoMedia;

  @NonNull
  public final AppCompatTextView tvTitleBar;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null. The
   * constructor itself stores references and checks nothing.
   */
  private FileListBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnAddFile, @NonNull MaterialButton btnAddFileEmpty,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView btnCloseSearch,
      @NonNull AppCompatTextView btnDelete, @NonNull AppCompatImageView btnSearch,
      @NonNull AppCompatImageView btnSelectAll, @NonNull AppCompatTextView btnSelectFile,
      @NonNull AppCompatTextView btnShare, @NonNull AppCompatTextView btnUnHide,
      @NonNull AppCompatEditText edtSearch, @NonNull Group grContainerViewEmpty,
      @NonNull ConstraintLayout groupAction, @NonNull EmailSettingBinding includeEmailSetting,
      @NonNull AppCompatImageView ivEmpty, @NonNull BannerNativeContainerLayout layoutBannerNative,
      @NonNull RecyclerView rvListOtherFile, @NonNull ConstraintLayout toolbar,
      @NonNull AppCompatTextView tvFileNotFound, @NonNull AppCompatTextView tvNoMedia,
      @NonNull AppCompatTextView tvTitleBar) {
    this.rootView = rootView;
    this.btnAddFile = btnAddFile;
    this.btnAddFileEmpty = btnAddFileEmpty;
    this.btnBack = btnBack;
    this.btnCloseSearch = btnCloseSearch;
    this.btnDelete = btnDelete;
    this.btnSearch = btnSearch;
    this.btnSelectAll = btnSelectAll;
    this.btnSelectFile = btnSelectFile;
    this.btnShare = btnShare;
    this.btnUnHide = btnUnHide;
    this.edtSearch = edtSearch;
    this.grContainerViewEmpty = grContainerViewEmpty;
    this.groupAction = groupAction;
    this.includeEmailSetting = includeEmailSetting;
    this.ivEmpty = ivEmpty;
    this.layoutBannerNative = layoutBannerNative;
    this.rvListOtherFile = rvListOtherFile;
    this.toolbar = toolbar;
    this.tvFileNotFound = tvFileNotFound;
    this.tvNoMedia = tvNoMedia;
    this.tvTitleBar = tvTitleBar;
  }

  /**
   * Returns the same object that was given to bind, not a copy or a child.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Needs a ConstraintLayout root that contains every listed id. An absent id throws
   * NullPointerException, and a root of another type throws ClassCastException at the final cast.
   * There is no inflate method here, so the caller must supply an already-built view.
   */
  @NonNull
  public static FileListBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is assigned before each lookup so that, when a break leaves the block, it still holds
      // the id that failed.
      id = R.id.btnAddFile;
      AppCompatImageView btnAddFile = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFile == null) {
        break missingId;
      }

      id = R.id.btnAddFileEmpty;
      MaterialButton btnAddFileEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFileEmpty == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCloseSearch;
      AppCompatImageView btnCloseSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseSearch == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      AppCompatTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      AppCompatImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnSelectAll;
      AppCompatImageView btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.btnSelectFile;
      AppCompatTextView btnSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectFile == null) {
        break missingId;
      }

      id = R.id.btnShare;
      AppCompatTextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnUnHide;
      AppCompatTextView btnUnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnUnHide == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      AppCompatEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.grContainerViewEmpty;
      Group grContainerViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (grContainerViewEmpty == null) {
        break missingId;
      }

      id = R.id.groupAction;
      ConstraintLayout groupAction = ViewBindings.findChildViewById(rootView, id);
      if (groupAction == null) {
        break missingId;
      }

      // Looked up as a plain View, since only the nested binding needs its concrete type. Whatever
      // EmailSettingBinding.bind requires of this view applies here as well.
      id = R.id.includeEmailSetting;
      View includeEmailSetting = ViewBindings.findChildViewById(rootView, id);
      if (includeEmailSetting == null) {
        break missingId;
      }
      EmailSettingBinding binding_includeEmailSetting = EmailSettingBinding.bind(includeEmailSetting);

      id = R.id.ivEmpty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.layoutBannerNative;
      BannerNativeContainerLayout layoutBannerNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerNative == null) {
        break missingId;
      }

      id = R.id.rvListOtherFile;
      RecyclerView rvListOtherFile = ViewBindings.findChildViewById(rootView, id);
      if (rvListOtherFile == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvFileNotFound;
      AppCompatTextView tvFileNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvFileNotFound == null) {
        break missingId;
      }

      id = R.id.tvNoMedia;
      AppCompatTextView tvNoMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMedia == null) {
        break missingId;
      }

      id = R.id.tvTitleBar;
      AppCompatTextView tvTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBar == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass. A wrong root type therefore shows up as
      // ClassCastException, not as the missing-view exception.
      return new FileListBinding2((ConstraintLayout) rootView, btnAddFile, btnAddFileEmpty, btnBack,
          btnCloseSearch, btnDelete, btnSearch, btnSelectAll, btnSelectFile, btnShare, btnUnHide,
          edtSearch, grContainerViewEmpty, groupAction, binding_includeEmailSetting, ivEmpty,
          layoutBannerNative, rvListOtherFile, toolbar, tvFileNotFound, tvNoMedia, tvTitleBar);
    }
    // Reached only through a break. If, say, btnSearch is the first absent view, getResourceName
    // gives its full name in the form package:id/btnSearch, and concat appends that to the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
