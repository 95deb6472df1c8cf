package jsg.vaultcalculator.hidefile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dramevik.photovideolocker.hidephotovideo.R;

public final class DialogConfirmDeleteFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout selectDeleteFolder;

  @NonNull
  public final AppCompatImageView iconDeleteFolder;

  @NonNull
  public final LinearLayout selectDeleteFolderAndFile;

  @NonNull
  public final AppCompatImageView iconDeleteFolderAndFile;

  @NonNull
  public final AppCompatTextView btnRemove;

  @NonNull
  public final AppCompatTextView btnCancel;

  private DialogConfirmDeleteFolderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout selectDeleteFolder, @NonNull AppCompatImageView iconDeleteFolder, @NonNull LinearLayout selectDeleteFolderAndFile, @NonNull AppCompatImageView iconDeleteFolderAndFile, @NonNull AppCompatTextView btnRemove, @NonNull AppCompatTextView btnCancel) {
    this.rootView = rootView;
    this.selectDeleteFolder = selectDeleteFolder;
    this.iconDeleteFolder = iconDeleteFolder;
    this.selectDeleteFolderAndFile = selectDeleteFolderAndFile;
    this.iconDeleteFolderAndFile = iconDeleteFolderAndFile;
    this.btnRemove = btnRemove;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmDeleteFolderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.selectDeleteFolder;
      LinearLayout selectDeleteFolder = ViewBindings.findChildViewById(rootView, id);
      if (selectDeleteFolder == null) {
        break missingId;
      }

      id = R.id.iconDeleteFolder;
      AppCompatImageView iconDeleteFolder = ViewBindings.findChildViewById(rootView, id);
      if (iconDeleteFolder == null) {
        break missingId;
      }

      id = R.id.selectDeleteFolderAndFile;
      LinearLayout selectDeleteFolderAndFile = ViewBindings.findChildViewById(rootView, id);
      if (selectDeleteFolderAndFile == null) {
        break missingId;
      }

      id = R.id.iconDeleteFolderAndFile;
      AppCompatImageView iconDeleteFolderAndFile = ViewBindings.findChildViewById(rootView, id);
      if (iconDeleteFolderAndFile == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      AppCompatTextView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      return new DialogConfirmDeleteFolderBinding((LinearLayout) rootView, selectDeleteFolder, iconDeleteFolder, selectDeleteFolderAndFile, iconDeleteFolderAndFile, btnRemove, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
