/*
 * Holds typed references to the item_download_progress layout: a thumbnail, menu and pause images,
 * a linear progress indicator, and text views for name, sizes, speed and pause state. inflate
 * builds the layout against an optional parent and passes the root to bind. bind resolves nine
 * required children by id in a fixed order and returns a binding only if all of them exist.
 * Otherwise it throws a NullPointerException naming the first id that was not found.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;

import dramevik.photovideolocker.hidephotovideo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDownloadProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnMenu;

  @NonNull
  public final AppCompatImageView btnPause;

  @NonNull
  public final AppCompatImageView ivThumb;

  @NonNull
  public final LinearProgressIndicator lpiProcessing;

  @NonNull
  public final AppCompatTextView tvCurrentSize;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPause;

  @NonNull
  public final AppCompatTextView tvSpeed;

  @NonNull
  public final AppCompatTextView tvTotalSize;

  private ItemDownloadProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnMenu, @NonNull AppCompatImageView btnPause,
      @NonNull AppCompatImageView ivThumb, @NonNull LinearProgressIndicator lpiProcessing,
      @NonNull AppCompatTextView tvCurrentSize, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvPause, @NonNull AppCompatTextView tvSpeed,
      @NonNull AppCompatTextView tvTotalSize) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.btnPause = btnPause;
    this.ivThumb = ivThumb;
    this.lpiProcessing = lpiProcessing;
    this.tvCurrentSize = tvCurrentSize;
    this.tvName = tvName;
    this.tvPause = tvPause;
    this.tvSpeed = tvSpeed;
    this.tvTotalSize = tvTotalSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but is told not to attach. Attaching, when asked,
    // is done by addView, and the same root is handed to bind either way. Passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadProgressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.btnMenu;
      AppCompatImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      // The pause button's id is R.id.btn_pause while its field is btnPause; the lookup depends
      // only on the id.
      id = R.id.btn_pause;
      AppCompatImageView btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      AppCompatImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.lpiProcessing;
      // The assignment casts the found view to LinearProgressIndicator, so a different view type
      // under this id throws ClassCastException rather than the missing-view error.
      LinearProgressIndicator lpiProcessing = ViewBindings.findChildViewById(rootView, id);
      if (lpiProcessing == null) {
        break missingId;
      }

      id = R.id.tvCurrentSize;
      AppCompatTextView tvCurrentSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSize == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPause;
      AppCompatTextView tvPause = ViewBindings.findChildViewById(rootView, id);
      if (tvPause == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      AppCompatTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvTotalSize;
      AppCompatTextView tvTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSize == null) {
        break missingId;
      }

      // All nine lookups have succeeded by this point; the root is cast to ConstraintLayout only
      // now.
      return new ItemDownloadProgressBinding((ConstraintLayout) rootView, btnMenu, btnPause,
          ivThumb, lpiProcessing, tvCurrentSize, tvName, tvPause, tvSpeed, tvTotalSize);
    }
    // Reached only by a break. id holds the constant of the lookup that returned null, for example
    // R.id.tvSpeed when that text view is absent but the earlier ones are present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
