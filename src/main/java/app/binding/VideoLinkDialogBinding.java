/*
 * Collects the views of a layout rooted in a ConstraintLayout into an immutable holder. bind looks
 * up seven ids below the root in a fixed order, casting each to the class its field declares. It
 * throws with the resource name of the first id that is absent, and otherwise builds the holder,
 * whose getRoot returns the root it was given.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

import dramevik.photovideolocker.hidephotovideo.R;

public final class VideoLinkDialogBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout only after every lookup succeeded.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final RecyclerView listVideoLink;

  /**
   * A Material components divider; a view with this id of any other class fails its cast in bind.
   */
  @NonNull
  public final MaterialDivider mdTop;

  @NonNull
  public final LottieAnimationView pbLoading;

  @NonNull
  public final AppCompatTextView tvNotFoundVideo;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Called only from bind with non-null views. The argument order must follow this list, because
   * tvNotFoundVideo and tvTitle share a type and could be swapped without a compile error.
   */
  private VideoLinkDialogBinding(@NonNull final ConstraintLayout root,
      @NonNull final AppCompatImageView btnClose, @NonNull final MaterialButton btnDownload,
      @NonNull final RecyclerView listVideoLink, @NonNull final MaterialDivider mdTop,
      @NonNull final LottieAnimationView pbLoading,
      @NonNull final AppCompatTextView tvNotFoundVideo,
      @NonNull final AppCompatTextView tvTitle) {
    this.root = root;
    this.btnClose = btnClose;
    this.btnDownload = btnDownload;
    this.listVideoLink = listVideoLink;
    this.mdTop = mdTop;
    this.pbLoading = pbLoading;
    this.tvNotFoundVideo = tvNotFoundVideo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * rootView must be this layout's ConstraintLayout root. A view of the wrong class under one of
   * the ids throws ClassCastException at its lookup, not the NullPointerException at the end.
   */
  @NonNull
  public static VideoLinkDialogBinding bind(@NonNull final View rootView) {
    // Looks up the required views in order; the id of the first missing one is reported.
    int id;
    // Each step stores its id before searching, so after a break id still holds the failing one;
    // for example, a missing btnDownload leaves R.id.btnDownload.
    missingId: {
      id = R.id.btnClose;
      final AppCompatImageView btnClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btnClose);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      final MaterialButton btnDownload = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btnDownload);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.listVideoLink;
      final RecyclerView listVideoLink = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.listVideoLink);
      if (listVideoLink == null) {
        break missingId;
      }

      id = R.id.mdTop;
      final MaterialDivider mdTop = (MaterialDivider) ViewBindings.findChildViewById(rootView, R.id.mdTop);
      if (mdTop == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      final LottieAnimationView pbLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.pbLoading);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvNotFoundVideo;
      final AppCompatTextView tvNotFoundVideo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvNotFoundVideo);
      if (tvNotFoundVideo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      final AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the only normal exit of the block, reached when all seven lookups returned a view.
      return new VideoLinkDialogBinding((ConstraintLayout) rootView, btnClose, btnDownload, listVideoLink, mdTop, pbLoading, tvNotFoundVideo, tvTitle);
    }
    // getResourceName gives the id's name as package:id/entry, so the exception names the missing
    // view, and callers that bind an incomplete layout fail immediately.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
