/*
 * Binds the views of a folder list item built from item_hidden_folder. inflate creates the layout
 * and delegates to bind, which finds six child views by id in a fixed order and throws on the
 * first one that is absent. Several fields are named differently from their ids, such as albumName
 * for tvAlbumName and hiddenFolderContainer for vHiddenFolderContainer, so error messages name the
 * id and not the field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

@SuppressWarnings("unused")
public final class ItemHiddenFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIconFolder;

  @NonNull
  public final AppCompatImageView ivSelectItem;

  /**
   * This is a ConstraintLayout Layer helper, so transforms such as rotation, scale or translation
   * set on it apply to all the views it references.
   */
  @NonNull
  public final Layer layerFolder;

  @NonNull
  public final AppCompatTextView albumName;

  @NonNull
  public final AppCompatTextView albumSize;

  /**
   * Typed only as View, so callers need a cast to use any subclass methods.
   */
  @NonNull
  public final View hiddenFolderContainer;

  private ItemHiddenFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIconFolder, @NonNull AppCompatImageView ivSelectItem,
      @NonNull Layer layerFolder, @NonNull AppCompatTextView albumName,
      @NonNull AppCompatTextView albumSize, @NonNull View hiddenFolderContainer) {
    this.rootView = rootView;
    this.ivIconFolder = ivIconFolder;
    this.ivSelectItem = ivSelectItem;
    this.layerFolder = layerFolder;
    this.albumName = albumName;
    this.albumSize = albumSize;
    this.hiddenFolderContainer = hiddenFolderContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHiddenFolderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent must not be null here. It supplies layout params during inflation and is the target
    // of addView when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hidden_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHiddenFolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ivIconFolder;
      AppCompatImageView ivIconFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivIconFolder == null) {
        break missingId;
      }

      id = R.id.ivSelectItem;
      AppCompatImageView ivSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectItem == null) {
        break missingId;
      }

      id = R.id.layerFolder;
      Layer layerFolder = ViewBindings.findChildViewById(rootView, id);
      if (layerFolder == null) {
        break missingId;
      }

      // For example, in a layout that lacks tvAlbumSize, the first four lookups pass and the block
      // is then left with id equal to R.id.tvAlbumSize.
      id = R.id.tvAlbumName;
      AppCompatTextView albumName = ViewBindings.findChildViewById(rootView, id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.tvAlbumSize;
      AppCompatTextView albumSize = ViewBindings.findChildViewById(rootView, id);
      if (albumSize == null) {
        break missingId;
      }

      id = R.id.vHiddenFolderContainer;
      View hiddenFolderContainer = ViewBindings.findChildViewById(rootView, id);
      if (hiddenFolderContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every lookup succeeded.
      return new ItemHiddenFolderBinding((ConstraintLayout) rootView, ivIconFolder, ivSelectItem,
          layerFolder, albumName, albumSize, hiddenFolderContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
