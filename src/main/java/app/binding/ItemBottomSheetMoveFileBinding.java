/*
 * Holds typed references to the item_bottom_sheet_move_file layout: two images, a plain View named
 * line and two text views under a ConstraintLayout root. inflate creates the layout against an
 * optional parent and passes the root to bind. bind looks up each child by id and either returns a
 * complete binding or throws, naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dramevik.photovideolocker.hidephotovideo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBottomSheetMoveFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIconFolder;

  @NonNull
  public final AppCompatImageView ivSelectItem;

  /**
   * Typed only as View, so binding it checks nothing beyond its presence.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvAlbumName;

  @NonNull
  public final AppCompatTextView tvAlbumSize;

  private ItemBottomSheetMoveFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIconFolder, @NonNull AppCompatImageView ivSelectItem,
      @NonNull View line, @NonNull AppCompatTextView tvAlbumName,
      @NonNull AppCompatTextView tvAlbumSize) {
    this.rootView = rootView;
    this.ivIconFolder = ivIconFolder;
    this.ivSelectItem = ivSelectItem;
    this.line = line;
    this.tvAlbumName = tvAlbumName;
    this.tvAlbumSize = tvAlbumSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSheetMoveFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater. The root is inflated detached, using parent
    // only for layout params, and then added explicitly; with true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_bottom_sheet_move_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSheetMoveFileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are missing the error names the earliest
      // one, such as ivIconFolder before line.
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvAlbumName;
      AppCompatTextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tvAlbumSize;
      AppCompatTextView tvAlbumSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumSize == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five children have been found.
      return new ItemBottomSheetMoveFileBinding((ConstraintLayout) rootView, ivIconFolder,
          ivSelectItem, line, tvAlbumName, tvAlbumSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
