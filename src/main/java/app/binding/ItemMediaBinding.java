/*
 * Binds one media grid item: a square root holding select and backup icons, a thumbnail and a
 * duration label. inflate builds the view from item_media and delegates to bind, which resolves
 * all four children before the holder exists. Callers can therefore read every field without null
 * checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.base.customviews.SquareFrameLayout;

import dramevik.photovideolocker.hidephotovideo.R;

public final class ItemMediaBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnSelect;

  @NonNull
  public final AppCompatImageView ivBackup;

  @NonNull
  public final AppCompatImageView ivThumb;

  @NonNull
  public final AppCompatTextView tvDuration;

  private ItemMediaBinding(@NonNull SquareFrameLayout rootView, @NonNull AppCompatImageView btnSelect,
      @NonNull AppCompatImageView ivBackup, @NonNull AppCompatImageView ivThumb,
      @NonNull AppCompatTextView tvDuration) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.ivBackup = ivBackup;
    this.ivThumb = ivThumb;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument inflate exists; passing the parent with attachToParent false gives the
   * item layout params from that parent while leaving attachment to the caller.
   */
  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Children are searched below the root, not in the root itself, so the SquareFrameLayout
    // cannot satisfy any of these ids.
    missingId: {
      id = R.id.btnSelect;
      AppCompatImageView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.ivBackup;
      AppCompatImageView ivBackup = ViewBindings.findChildViewById(rootView, id);
      if (ivBackup == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      AppCompatImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // ClassCastException here if the inflated root is not a SquareFrameLayout.
      return new ItemMediaBinding((SquareFrameLayout) rootView, btnSelect, ivBackup, ivThumb,
          tvDuration);
    }
    // getResourceName turns the integer id into a readable name for the exception message; on this
    // path the method ends in a throw, never with a null holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
