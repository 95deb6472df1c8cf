/*
 * Binds the splash layout to typed fields: inflate turns the layout into a view tree, and bind
 * looks up four required children by id and hands them, with the root, to the private constructor.
 * Any holder built here therefore has every field set. A missing child makes bind throw instead of
 * returning a partial holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import dramevik.photovideolocker.hidephotovideo.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Root view of the layout, returned by getRoot; bind casts the inflated root to this type, so a
   * root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout framePlayerView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearProgressIndicator linearProgressBar;

  @NonNull
  public final ProgressBar loadingBar;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout framePlayerView, @NonNull AppCompatImageView ivLogo,
      @NonNull LinearProgressIndicator linearProgressBar, @NonNull ProgressBar loadingBar) {
    this.rootView = rootView;
    this.framePlayerView = framePlayerView;
    this.ivLogo = ivLogo;
    this.linearProgressBar = linearProgressBar;
    this.loadingBar = loadingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so layout params can be resolved against it, but never lets the inflater
    // attach; with attachToParent true and a null parent, the addView call below fails.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.framePlayerView;
      FrameLayout framePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (framePlayerView == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.linearProgressBar;
      LinearProgressIndicator linearProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressBar == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, framePlayerView, ivLogo,
          linearProgressBar, loadingBar);
    }
    // Example: if only ivLogo is absent, id still holds R.id.ivLogo when the block breaks, so the
    // message gives that id's full resource name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
