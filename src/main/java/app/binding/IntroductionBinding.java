/*
 * Gives typed access to the views of activity_introduction under a ConstraintLayout root: back,
 * next and skip controls, a DotsIndicator, a ViewPager2, a controller RelativeLayout and a
 * BannerNativeContainerLayout. inflate creates the layout, optionally adds it to a parent and
 * delegates to bind. bind resolves the children in a fixed order and throws on the first absent
 * one. rootContainer and getRoot refer to the same view, because the root is reused rather than
 * looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.base.customviews.ads.BannerNativeContainerLayout;

import dramevik.photovideolocker.hidephotovideo.R;

import jsg.garvania.hidefile.features.intro.DotsIndicator;

public final class IntroductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  /**
   * Next and skip are AppCompatTextView instances, not buttons. Clicks on them are handled through
   * the ordinary View click listener.
   */
  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final AppCompatTextView btnSkip;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final BannerNativeContainerLayout layoutBannerNative;

  @NonNull
  public final RelativeLayout layoutController;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ViewPager2 viewPager;

  private IntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatTextView btnNext,
      @NonNull AppCompatTextView btnSkip, @NonNull DotsIndicator dotsIndicator,
      @NonNull BannerNativeContainerLayout layoutBannerNative,
      @NonNull RelativeLayout layoutController, @NonNull ConstraintLayout rootContainer,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.dotsIndicator = dotsIndicator;
    this.layoutBannerNative = layoutBannerNative;
    this.layoutController = layoutController;
    this.rootContainer = rootContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout_ attributes on the layout root are not turned into layout
    // parameters. The root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here. Attaching happens in the next
    // step so that bind gets the layout root; inflating with attachToRoot true would return the
    // parent instead.
    View root = inflater.inflate(R.layout.activity_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroductionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      AppCompatTextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // The id uses underscores while the field is camel case. The same holds for
      // layout_banner_native and view_pager.
      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.layout_banner_native;
      BannerNativeContainerLayout layoutBannerNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerNative == null) {
        break missingId;
      }

      id = R.id.layoutController;
      RelativeLayout layoutController = ViewBindings.findChildViewById(rootView, id);
      if (layoutController == null) {
        break missingId;
      }

      // This is the root itself and involves no lookup. id still holds R.id.layoutController until
      // the next step moves it to view_pager.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new IntroductionBinding((ConstraintLayout) rootView, btnBack, btnNext, btnSkip,
          dotsIndicator, layoutBannerNative, layoutController, rootContainer, viewPager);
    }
    // Example: if view_pager is absent, the six earlier lookups succeed, id is R.id.view_pager,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
