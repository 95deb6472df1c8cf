/*
 * Binds the album list item layout item_album to typed fields: two image views, the root
 * ConstraintLayout, a shapeable first-image view and the album name text. inflate creates the view
 * tree and passes it to bind. bind resolves each child by id and builds the immutable holder
 * through the private constructor, or throws an exception naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import dramevik.photovideolocker.hidephotovideo.R;

public final class AlbumItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgNext;

  @NonNull
  public final AppCompatImageView ivFolder;

  /**
   * This is the same object as rootView, because bind fills it by casting the root itself rather
   * than by looking up a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeableImageView firstImage;

  @NonNull
  public final AppCompatTextView albumName;

  private AlbumItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgNext,
      @NonNull AppCompatImageView ivFolder, @NonNull ConstraintLayout container,
      @NonNull ShapeableImageView firstImage, @NonNull AppCompatTextView albumName) {
    this.rootView = rootView;
    this.imgNext = imgNext;
    this.ivFolder = ivFolder;
    this.container = container;
    this.firstImage = firstImage;
    this.albumName = albumName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters. The
    // explicit addView below attaches the view only when asked, and in that case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Field names differ from the ids: firstImage comes from sivFirst and albumName from
   * tvAlbumName. The lookups run in the order imgNext, ivFolder, sivFirst, tvAlbumName. If, for
   * example, ivFolder is absent, id still holds R.id.ivFolder when the block is left, and that
   * name is the one reported.
   */
  @NonNull
  public static AlbumItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.imgNext;
      AppCompatImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.ivFolder;
      AppCompatImageView ivFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivFolder == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.sivFirst;
      ShapeableImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.tvAlbumName;
      AppCompatTextView albumName = ViewBindings.findChildViewById(rootView, id);
      if (albumName == null) {
        break missingId;
      }

      return new AlbumItemBinding((ConstraintLayout) rootView, imgNext, ivFolder, container,
          firstImage, albumName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
