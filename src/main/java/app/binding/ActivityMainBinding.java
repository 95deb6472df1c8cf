/*
 * Holds typed references to the views of the activity_main layout, whose root is a FrameLayout.
 * inflate builds the layout and passes its root to bind. bind resolves each required child by id
 * and returns a binding only when all of them are present; otherwise it throws with the name of
 * the first id not found. getRoot and the public layoutRoot field both point at the same root
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;

import dramevik.photovideolocker.hidephotovideo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View loadingBackground;

  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final FrameLayout llNavigationBar;

  @NonNull
  public final FragmentContainerView mainFeatureContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvMessageNotification;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull View loadingBackground,
      @NonNull FrameLayout layoutRoot, @NonNull FrameLayout llNavigationBar,
      @NonNull FragmentContainerView mainFeatureContainer, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvMessageNotification) {
    this.rootView = rootView;
    this.loadingBackground = loadingBackground;
    this.layoutRoot = layoutRoot;
    this.llNavigationBar = llNavigationBar;
    this.mainFeatureContainer = mainFeatureContainer;
    this.progressBar = progressBar;
    this.tvMessageNotification = tvMessageNotification;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, so passing true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // The loading background is checked before the root is cast. A missing bgLoading is
      // therefore reported as a missing view even when the root has the wrong type.
      id = R.id.bgLoading;
      View loadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (loadingBackground == null) {
        break missingId;
      }

      // Not a lookup: the root itself fills layoutRoot, so this step has no id and no null check.
      FrameLayout layoutRoot = (FrameLayout) rootView;

      id = R.id.llNavigationBar;
      FrameLayout llNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (llNavigationBar == null) {
        break missingId;
      }

      id = R.id.main_feature_container;
      FragmentContainerView mainFeatureContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFeatureContainer == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvMessageNotification;
      AppCompatTextView tvMessageNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageNotification == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, loadingBackground, layoutRoot,
          llNavigationBar, mainFeatureContainer, progressBar, tvMessageNotification);
    }
    // Lookup order decides which id is named when several are missing: bgLoading, llNavigationBar,
    // main_feature_container, pbLoading, then tvMessageNotification.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
