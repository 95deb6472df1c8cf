/*
 * Binds the photo page layout, which pairs a GestureImageView with an error icon, an error label
 * and their containing LinearLayoutCompat. inflate creates the view from item_view_photo and
 * passes it to bind. bind resolves the four ids in order beneath the root and throws on the first
 * one absent. The root is cast to FrameLayout only after all four lookups succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

import jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahiddenview.gestures.views.GestureImageView;

public final class PhotoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView wrongPhotoIcon;

  /**
   * errorLayout, wrongPhotoIcon and wrongPhotoLabel are each found by their own id directly from
   * the root, so each is reachable without going through errorLayout.
   */
  @NonNull
  public final LinearLayoutCompat errorLayout;

  @NonNull
  public final AppCompatTextView wrongPhotoLabel;

  @NonNull
  public final GestureImageView photoView;

  private PhotoItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView wrongPhotoIcon, @NonNull LinearLayoutCompat errorLayout,
      @NonNull AppCompatTextView wrongPhotoLabel, @NonNull GestureImageView photoView) {
    this.rootView = rootView;
    this.wrongPhotoIcon = wrongPhotoIcon;
    this.errorLayout = errorLayout;
    this.wrongPhotoLabel = wrongPhotoLabel;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the item root itself. If attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_view_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id.
    int id;
    missingId: {
      id = R.id.ivPhotoWrong;
      AppCompatImageView wrongPhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (wrongPhotoIcon == null) {
        break missingId;
      }

      id = R.id.llErrorPhoto;
      LinearLayoutCompat errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.tvPhotoWrong;
      AppCompatTextView wrongPhotoLabel = ViewBindings.findChildViewById(rootView, id);
      if (wrongPhotoLabel == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so if the layout declares a class other than
      // GestureImageView under viewPhoto, the check happens on this assignment and throws
      // ClassCastException.
      id = R.id.viewPhoto;
      GestureImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      return new PhotoItemBinding((FrameLayout) rootView, wrongPhotoIcon, errorLayout,
          wrongPhotoLabel, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
