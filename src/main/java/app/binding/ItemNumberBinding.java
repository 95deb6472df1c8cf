/*
 * Binds the item layout layout_item_number, rooted in a LinearLayoutCompat with two image views
 * and a text view. inflate builds the view tree and hands it to bind. bind finds the children by
 * id, reuses the root as itemLayout and throws a NullPointerException naming the first missing id.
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

public final class ItemNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivCamera;

  @NonNull
  public final AppCompatImageView ivNumber;

  /**
   * Same object as the root returned by getRoot, because bind casts rootView into both fields.
   */
  @NonNull
  public final LinearLayoutCompat itemLayout;

  @NonNull
  public final AppCompatTextView tvNumber;

  private ItemNumberBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView ivCamera,
      @NonNull AppCompatImageView ivNumber, @NonNull LinearLayoutCompat itemLayout,
      @NonNull AppCompatTextView tvNumber) {
    this.rootView = rootView;
    this.ivCamera = ivCamera;
    this.ivNumber = ivNumber;
    this.itemLayout = itemLayout;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * inflate is called with attach set to false so it returns the item's own root rather than the
   * parent; parent still supplies layout parameters, and the root is added by hand afterwards.
   */
  @NonNull
  public static ItemNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_number, parent, false);
    // parent may be null only when attachToParent is false, since addView is called on it directly
    // otherwise.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNumberBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.ivCamera;
      AppCompatImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivNumber;
      AppCompatImageView ivNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivNumber == null) {
        break missingId;
      }

      // A cast is used instead of a lookup because findChildViewById searches only below rootView;
      // a root of another type throws ClassCastException here, after ivCamera and ivNumber have
      // been found.
      LinearLayoutCompat itemLayout = (LinearLayoutCompat) rootView;

      id = R.id.tvNumber;
      AppCompatTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ItemNumberBinding((LinearLayoutCompat) rootView, ivCamera, ivNumber, itemLayout,
          tvNumber);
    }
    // Only a break reaches this point, so id is whichever of ivCamera, ivNumber or tvNumber was
    // assigned last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
