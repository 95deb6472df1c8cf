/*
 * Binds the video player screen: two seek animations with their labels, a close button, a player
 * container, an error icon and label, and three plain View fields. bind resolves eleven ids in
 * order beneath the root and throws with the name of the first one absent. It stores the root
 * itself twice, as the private root and as the public container. Nothing here drives playback; the
 * object only holds references for callers.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import dramevik.photovideolocker.hidephotovideo.R;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ffwdAnimation;

  @NonNull
  public final LottieAnimationView rewAnimation;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * container is the root view itself, not a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView wrongVideoIcon;

  /**
   * Bound from layoutPlayerView and typed as FrameLayout, so it is a container to which callers
   * can add child views.
   */
  @NonNull
  public final FrameLayout playerView;

  @NonNull
  public final AppCompatTextView ffwdLabel;

  @NonNull
  public final AppCompatTextView rewLabel;

  @NonNull
  public final AppCompatTextView wrongVideoLabel;

  /**
   * fakePlayPauseView and the two padding views are typed as plain View, so only View-level calls
   * are available on them without a cast.
   */
  @NonNull
  public final View fakePlayPauseView;

  @NonNull
  public final View paddingEndView;

  @NonNull
  public final View paddingStartView;

  private VideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ffwdAnimation, @NonNull LottieAnimationView rewAnimation,
      @NonNull AppCompatImageView closeButton, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView wrongVideoIcon, @NonNull FrameLayout playerView,
      @NonNull AppCompatTextView ffwdLabel, @NonNull AppCompatTextView rewLabel,
      @NonNull AppCompatTextView wrongVideoLabel, @NonNull View fakePlayPauseView,
      @NonNull View paddingEndView, @NonNull View paddingStartView) {
    this.rootView = rootView;
    this.ffwdAnimation = ffwdAnimation;
    this.rewAnimation = rewAnimation;
    this.closeButton = closeButton;
    this.container = container;
    this.wrongVideoIcon = wrongVideoIcon;
    this.playerView = playerView;
    this.ffwdLabel = ffwdLabel;
    this.rewLabel = rewLabel;
    this.wrongVideoLabel = wrongVideoLabel;
    this.fakePlayPauseView = fakePlayPauseView;
    this.paddingEndView = paddingEndView;
    this.paddingStartView = paddingStartView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id.
    int id;
    // Example: if animFfwd, animRew and btnClose are found but ivVideoWrong is absent, the root
    // has already been cast and id is R.id.ivVideoWrong at the break, so the message names
    // ivVideoWrong.
    missingId: {
      id = R.id.animFfwd;
      LottieAnimationView ffwdAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ffwdAnimation == null) {
        break missingId;
      }

      id = R.id.animRew;
      LottieAnimationView rewAnimation = ViewBindings.findChildViewById(rootView, id);
      if (rewAnimation == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root is cast here, partway through the lookups. A root of the wrong type therefore
      // throws ClassCastException before ivVideoWrong and the later ids are checked, unlike the
      // other bindings, which cast only when constructing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivVideoWrong;
      AppCompatImageView wrongVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (wrongVideoIcon == null) {
        break missingId;
      }

      id = R.id.layoutPlayerView;
      FrameLayout playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tvFfwd10s;
      AppCompatTextView ffwdLabel = ViewBindings.findChildViewById(rootView, id);
      if (ffwdLabel == null) {
        break missingId;
      }

      id = R.id.tvRew10s;
      AppCompatTextView rewLabel = ViewBindings.findChildViewById(rootView, id);
      if (rewLabel == null) {
        break missingId;
      }

      id = R.id.tvVideoWrong;
      AppCompatTextView wrongVideoLabel = ViewBindings.findChildViewById(rootView, id);
      if (wrongVideoLabel == null) {
        break missingId;
      }

      id = R.id.vFakePlayPause;
      View fakePlayPauseView = ViewBindings.findChildViewById(rootView, id);
      if (fakePlayPauseView == null) {
        break missingId;
      }

      id = R.id.vPaddingHorizontalEnd;
      View paddingEndView = ViewBindings.findChildViewById(rootView, id);
      if (paddingEndView == null) {
        break missingId;
      }

      id = R.id.vPaddingHorizontalStart;
      View paddingStartView = ViewBindings.findChildViewById(rootView, id);
      if (paddingStartView == null) {
        break missingId;
      }

      // This cast repeats the one made for container. Both yield the same object, so getRoot() ==
      // container holds for every instance.
      return new VideoPlayerBinding((ConstraintLayout) rootView, ffwdAnimation, rewAnimation,
          closeButton, container, wrongVideoIcon, playerView, ffwdLabel, rewLabel, wrongVideoLabel,
          fakePlayPauseView, paddingEndView, paddingStartView);
    }
    // id holds the last id assigned before the break, so the message names the first absent view
    // in the order listed above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
