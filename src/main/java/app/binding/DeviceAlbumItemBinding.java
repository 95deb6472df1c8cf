/*
 * Binds the device album item layout item_album_device, rooted in a LinearLayoutCompat, to an
 * imgNext image, the root as container, a first-image view and the album name text. inflate builds
 * the tree and delegates to bind. bind collects the three required children by id and passes them,
 * together with the root, to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

public final class DeviceAlbumItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imgNext;

  /**
   * Refers to the same view as rootView. bind fills it by casting the root, so it needs no lookup
   * and can never trigger the missing-id exception.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatTextView albumName;

  private DeviceAlbumItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imgNext, @NonNull LinearLayoutCompat container,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatTextView albumName) {
    this.rootView = rootView;
    this.imgNext = imgNext;
    this.container = container;
    this.firstImage = firstImage;
    this.albumName = albumName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout parameters. Attaching happens separately below
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_album_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * firstImage is read from the sivFirst id and albumName from tvAlbumName, typed here as
   * AppCompatImageView and AppCompatTextView. The lookups run in the order imgNext, sivFirst,
   * tvAlbumName, and the first one that returns null is the view named in the exception.
   */
  @NonNull
  public static DeviceAlbumItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.imgNext;
      AppCompatImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = R.id.sivFirst;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.tvAlbumName;
      AppCompatTextView albumName = ViewBindings.findChildViewById(rootView, id);
      if (albumName == null) {
        break missingId;
      }

      return new DeviceAlbumItemBinding((LinearLayoutCompat) rootView, imgNext, container,
          firstImage, albumName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
