/*
 * Wraps an already-built view tree whose root is a ConstraintLayout and exposes its ten required
 * child views as typed public fields. A caller passes the root to bind, which looks up each child
 * by resource id in a fixed order. It returns a fully populated instance, or throws an exception
 * naming the first id it could not find. There is no inflate method here, so the tree must exist
 * before bind runs, and the instance only holds references that are set once at construction.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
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

public final class FolderContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAddEmpty;

  @NonNull
  public final MaterialButton btnAddFolder;

  @NonNull
  public final AppCompatTextView btnDelete;

  @NonNull
  public final AppCompatTextView btnRename;

  @NonNull
  public final ConstraintLayout grContainerButton;

  @NonNull
  public final Group grContainerViewEmpty;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final BannerNativeContainerLayout layoutBannerNative;

  @NonNull
  public final RecyclerView rvFolderContent;

  @NonNull
  public final AppCompatTextView tvNoMedia;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * null-checked there.
   */
  private FolderContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAddEmpty, @NonNull MaterialButton btnAddFolder,
      @NonNull AppCompatTextView btnDelete, @NonNull AppCompatTextView btnRename,
      @NonNull ConstraintLayout grContainerButton, @NonNull Group grContainerViewEmpty,
      @NonNull AppCompatImageView ivEmpty, @NonNull BannerNativeContainerLayout layoutBannerNative,
      @NonNull RecyclerView rvFolderContent, @NonNull AppCompatTextView tvNoMedia) {
    this.rootView = rootView;
    this.btnAddEmpty = btnAddEmpty;
    this.btnAddFolder = btnAddFolder;
    this.btnDelete = btnDelete;
    this.btnRename = btnRename;
    this.grContainerButton = grContainerButton;
    this.grContainerViewEmpty = grContainerViewEmpty;
    this.ivEmpty = ivEmpty;
    this.layoutBannerNative = layoutBannerNative;
    this.rvFolderContent = rvFolderContent;
    this.tvNoMedia = tvNoMedia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderContentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // id is set before each lookup so that, if the block is left early, it still holds the id
      // that failed.
      id = R.id.btnAddEmpty;
      // findChildViewById is generic, so the result is cast to MaterialButton at this assignment;
      // a view of another class under this id throws ClassCastException instead of counting as
      // missing.
      MaterialButton btnAddEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnAddEmpty == null) {
        // Leaving the labelled block skips the constructor call and falls through to the error
        // path after the block.
        break missingId;
      }

      id = R.id.btnAddFolder;
      MaterialButton btnAddFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFolder == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      AppCompatTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnRename;
      AppCompatTextView btnRename = ViewBindings.findChildViewById(rootView, id);
      if (btnRename == null) {
        break missingId;
      }

      id = R.id.grContainerButton;
      ConstraintLayout grContainerButton = ViewBindings.findChildViewById(rootView, id);
      if (grContainerButton == null) {
        break missingId;
      }

      id = R.id.grContainerViewEmpty;
      Group grContainerViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (grContainerViewEmpty == null) {
        break missingId;
      }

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

      id = R.id.rvFolderContent;
      RecyclerView rvFolderContent = ViewBindings.findChildViewById(rootView, id);
      if (rvFolderContent == null) {
        break missingId;
      }

      id = R.id.tvNoMedia;
      AppCompatTextView tvNoMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMedia == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the argument order must match the
      // constructor's parameter list.
      return new FolderContentBinding((ConstraintLayout) rootView, btnAddEmpty, btnAddFolder,
          btnDelete, btnRename, grContainerButton, grContainerViewEmpty, ivEmpty,
          layoutBannerNative, rvFolderContent, tvNoMedia);
    }
    // The label and this local are both named missingId, which Java allows because labels have
    // their own namespace. Example: if btnAddEmpty and btnAddFolder are both absent, id still
    // equals R.id.btnAddEmpty, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry form, which concat appends to the fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
