/*
 * Binds a video page layout made of two image views: a play icon and the view bound from
 * viewVideo. inflate creates the layout from item_view_video and passes it to bind. bind finds
 * ivPlay and then viewVideo beneath the root and throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

public final class VideoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView playIcon;

  /**
   * Typed as AppCompatImageView, so through this field it offers image calls only; nothing in this
   * binding plays video.
   */
  @NonNull
  public final AppCompatImageView videoView;

  private VideoItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView playIcon,
      @NonNull AppCompatImageView videoView) {
    this.rootView = rootView;
    this.playIcon = playIcon;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the item root. When attachToParent is true, a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_view_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id.
    int id;
    missingId: {
      id = R.id.ivPlay;
      AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.viewVideo;
      AppCompatImageView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The FrameLayout cast comes after both lookups, so a wrong root type throws
      // ClassCastException only once both children are found.
      return new VideoItemBinding((FrameLayout) rootView, playIcon, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
