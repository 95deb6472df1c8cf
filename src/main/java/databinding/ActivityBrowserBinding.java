package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import dramevik.photovideolocker.hidephotovideo.R;

/** Binding of activity_browser: the browser's fragment container. */
public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityBrowserBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityBrowserBinding((FrameLayout) inflater.inflate(R.layout.activity_browser, null, false));
  }
}
