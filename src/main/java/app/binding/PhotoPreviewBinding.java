/*
 * Binds a LinearLayoutCompat-rooted tree to seven typed fields: a confirm button, two text views,
 * a frame, two image views, and the root itself exposed again as containerLayout. bind looks up
 * six children by id in a fixed order and throws with the name of the first absent one.
 * containerLayout is taken directly from the root rather than searched for. There is no inflate
 * method, so callers pass an existing tree.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import dramevik.photovideolocker.hidephotovideo.R;

public final class PhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatTextView contentTitle;

  @NonNull
  public final FrameLayout flPhoto;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ShapeableImageView ivPhoto;

  @NonNull
  public final LinearLayoutCompat containerLayout;

  @NonNull
  public final AppCompatTextView tvTime;

  private PhotoPreviewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatTextView contentTitle,
      @NonNull FrameLayout flPhoto, @NonNull AppCompatImageView ivClose,
      @NonNull ShapeableImageView ivPhoto, @NonNull LinearLayoutCompat containerLayout,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.contentTitle = contentTitle;
    this.flPhoto = flPhoto;
    this.ivClose = ivClose;
    this.ivPhoto = ivPhoto;
    this.containerLayout = containerLayout;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPreviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The resource id is spelled content_title while the field is contentTitle, so this name,
      // with its underscore, is what the error message shows.
      id = R.id.content_title;
      AppCompatTextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.flPhoto;
      FrameLayout flPhoto = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      // The result is cast to ShapeableImageView on assignment, so an ordinary image view under
      // this id throws ClassCastException.
      ShapeableImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The container is the root view itself.
      LinearLayoutCompat containerLayout = (LinearLayoutCompat) rootView;

      // containerLayout comes from the root cast just above, so a root that is not a
      // LinearLayoutCompat throws before tvTime is looked up; id is never set for it, so the
      // missing-view message cannot name it.
      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView and containerLayout are the same object, so getRoot and containerLayout always
      // return the same view.
      return new PhotoPreviewBinding((LinearLayoutCompat) rootView, btnConfirm, contentTitle,
          flPhoto, ivClose, ivPhoto, containerLayout, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
