package jsg.vaultcalculator.hidefile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.base.customviews.ads.BannerNativeContainerLayout;

import dramevik.photovideolocker.hidephotovideo.R;

public final class FragmentFileAddViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivView;

  @NonNull
  public final View backgroundPNG;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatTextView btnHide;

  @NonNull
  public final BannerNativeContainerLayout layoutBannerNativeTop;

  @NonNull
  public final BannerNativeContainerLayout bottomBannerContainer;

  private FragmentFileAddViewBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivView, @NonNull View backgroundPNG, @NonNull AppCompatImageView ivPlay, @NonNull ProgressBar pbLoading, @NonNull AppCompatImageView btnBack, @NonNull AppCompatTextView btnHide, @NonNull BannerNativeContainerLayout layoutBannerNativeTop, @NonNull BannerNativeContainerLayout bottomBannerContainer) {
    this.rootView = rootView;
    this.ivView = ivView;
    this.backgroundPNG = backgroundPNG;
    this.ivPlay = ivPlay;
    this.pbLoading = pbLoading;
    this.btnBack = btnBack;
    this.btnHide = btnHide;
    this.layoutBannerNativeTop = layoutBannerNativeTop;
    this.bottomBannerContainer = bottomBannerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileAddViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_file_add_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileAddViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.ivView;
      AppCompatImageView ivView = ViewBindings.findChildViewById(rootView, id);
      if (ivView == null) {
        break missingId;
      }

      id = R.id.backgroundPNG;
      View backgroundPNG = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPNG == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnHide;
      AppCompatTextView btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.layoutBannerNativeTop;
      BannerNativeContainerLayout layoutBannerNativeTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerNativeTop == null) {
        break missingId;
      }

      id = R.id.bottomBannerContainer;
      BannerNativeContainerLayout bottomBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerContainer == null) {
        break missingId;
      }

      return new FragmentFileAddViewBinding((FrameLayout) rootView, ivView, backgroundPNG, ivPlay, pbLoading, btnBack, btnHide, layoutBannerNativeTop, bottomBannerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
