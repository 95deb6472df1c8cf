/*
 * Binds an existing view tree with a LinearLayoutCompat root to thirty-two typed child fields: a
 * toolbar with back and save controls, icon containers and frames with matching selected and tick
 * images, a demo area, several texts and a BannerNativeContainerLayout. Only bind is offered, so
 * the caller must supply a root that is already inflated. bind looks up each child in a fixed
 * order and stops at the first absent one, throwing with its resource name. Otherwise the private
 * constructor stores every reference, and none is reassigned afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.base.customviews.ads.BannerNativeContainerLayout;

import dramevik.photovideolocker.hidephotovideo.R;

public final class IconSelectBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its LinearLayoutCompat
   * type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Looked up under R.id.appCompatImageView. The field name differs from the id, so searching the
   * layout for appCompatImage finds nothing.
   */
  @NonNull
  public final AppCompatImageView appCompatImage;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * Looked up with the id constant from com.google.android.material.R. Every other field in this
   * class uses the app's own R.
   */
  @NonNull
  public final LinearLayoutCompat container;

  /**
   * The four containerIcon fields cover Alarm, Cal, Music and Weather. The fl, ivSelected and
   * ivTick groups each have five members, and all three include Default.
   */
  @NonNull
  public final LinearLayoutCompat containerIconAlarm;

  @NonNull
  public final LinearLayoutCompat containerIconCal;

  @NonNull
  public final LinearLayoutCompat containerIconMusic;

  @NonNull
  public final LinearLayoutCompat containerIconWeather;

  @NonNull
  public final FrameLayout flIconCal;

  @NonNull
  public final FrameLayout flIconClock;

  /**
   * Unlike the other four fl fields, this one is a ConstraintLayout. Code that handles the fl
   * group together can only rely on their common View or ViewGroup type.
   */
  @NonNull
  public final ConstraintLayout flIconDefault;

  @NonNull
  public final FrameLayout flIconMusic;

  @NonNull
  public final FrameLayout flIconWeather;

  @NonNull
  public final AppCompatImageView ivAppDemo;

  /**
   * ivSelected and ivTick each hold one image per suffix: Calculate, Clock, Default, Music and
   * Weather. Matching the two groups by suffix is a naming pattern only; nothing in this class
   * links them.
   */
  @NonNull
  public final AppCompatImageView ivSelectedCalculate;

  @NonNull
  public final AppCompatImageView ivSelectedClock;

  @NonNull
  public final AppCompatImageView ivSelectedDefault;

  @NonNull
  public final AppCompatImageView ivSelectedMusic;

  @NonNull
  public final AppCompatImageView ivSelectedWeather;

  @NonNull
  public final AppCompatImageView ivTickCalculate;

  @NonNull
  public final AppCompatImageView ivTickClock;

  @NonNull
  public final AppCompatImageView ivTickDefault;

  @NonNull
  public final AppCompatImageView ivTickMusic;

  @NonNull
  public final AppCompatImageView ivTickWeather;

  @NonNull
  public final AppCompatImageView ivTransfer;

  /**
   * Found under layout_banner_native, while LottieDialogBinding finds its banner under
   * layoutBannerNative. These are two different id resources.
   */
  @NonNull
  public final BannerNativeContainerLayout layoutBannerNative;

  @NonNull
  public final LinearLayoutCompat llIconDemo;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvDemoApp;

  @NonNull
  public final AppCompatTextView tvIconDecoderGuide;

  @NonNull
  public final AppCompatTextView tvNameIcon;

  @NonNull
  public final AppCompatTextView tvTitleBar;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument.
   */
  private IconSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView appCompatImage, @NonNull AppCompatImageView btnBack,
      @NonNull AppCompatButton btnSave, @NonNull LinearLayoutCompat container,
      @NonNull LinearLayoutCompat containerIconAlarm, @NonNull LinearLayoutCompat containerIconCal,
      @NonNull LinearLayoutCompat containerIconMusic,
      @NonNull LinearLayoutCompat containerIconWeather, @NonNull FrameLayout flIconCal,
      @NonNull FrameLayout flIconClock, @NonNull ConstraintLayout flIconDefault,
      @NonNull FrameLayout flIconMusic, @NonNull FrameLayout flIconWeather,
      @NonNull AppCompatImageView ivAppDemo, @NonNull AppCompatImageView ivSelectedCalculate,
      @NonNull AppCompatImageView ivSelectedClock, @NonNull AppCompatImageView ivSelectedDefault,
      @NonNull AppCompatImageView ivSelectedMusic, @NonNull AppCompatImageView ivSelectedWeather,
      @NonNull AppCompatImageView ivTickCalculate, @NonNull AppCompatImageView ivTickClock,
      @NonNull AppCompatImageView ivTickDefault, @NonNull AppCompatImageView ivTickMusic,
      @NonNull AppCompatImageView ivTickWeather, @NonNull AppCompatImageView ivTransfer,
      @NonNull BannerNativeContainerLayout layoutBannerNative,
      @NonNull LinearLayoutCompat llIconDemo, @NonNull ConstraintLayout toolbar,
      @NonNull AppCompatTextView tvDemoApp, @NonNull AppCompatTextView tvIconDecoderGuide,
      @NonNull AppCompatTextView tvNameIcon, @NonNull AppCompatTextView tvTitleBar) {
    this.rootView = rootView;
    this.appCompatImage = appCompatImage;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.container = container;
    this.containerIconAlarm = containerIconAlarm;
    this.containerIconCal = containerIconCal;
    this.containerIconMusic = containerIconMusic;
    this.containerIconWeather = containerIconWeather;
    this.flIconCal = flIconCal;
    this.flIconClock = flIconClock;
    this.flIconDefault = flIconDefault;
    this.flIconMusic = flIconMusic;
    this.flIconWeather = flIconWeather;
    this.ivAppDemo = ivAppDemo;
    this.ivSelectedCalculate = ivSelectedCalculate;
    this.ivSelectedClock = ivSelectedClock;
    this.ivSelectedDefault = ivSelectedDefault;
    this.ivSelectedMusic = ivSelectedMusic;
    this.ivSelectedWeather = ivSelectedWeather;
    this.ivTickCalculate = ivTickCalculate;
    this.ivTickClock = ivTickClock;
    this.ivTickDefault = ivTickDefault;
    this.ivTickMusic = ivTickMusic;
    this.ivTickWeather = ivTickWeather;
    this.ivTransfer = ivTransfer;
    this.layoutBannerNative = layoutBannerNative;
    this.llIconDemo = llIconDemo;
    this.toolbar = toolbar;
    this.tvDemoApp = tvDemoApp;
    this.tvIconDecoderGuide = tvIconDecoderGuide;
    this.tvNameIcon = tvNameIcon;
    this.tvTitleBar = tvTitleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static IconSelectBinding bind(@NonNull View rootView) {
    // Reassigned before each of the thirty-two lookups, so after any break it holds the id of the
    // view that was not found.
    int id;
    // Labelled block: a break skips the return and falls through to the throw below. Leaving by
    // return happens only when every lookup succeeds.
    missingId: {
      id = R.id.appCompatImageView;
      // findChildViewById searches beneath rootView for the id and returns null when it finds
      // nothing. The result is cast to the declared variable type, so a view of another class
      // carrying the same id fails with ClassCastException.
      AppCompatImageView appCompatImage = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImage == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = com.google.android.material.R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.containerIconAlarm;
      LinearLayoutCompat containerIconAlarm = ViewBindings.findChildViewById(rootView, id);
      if (containerIconAlarm == null) {
        break missingId;
      }

      id = R.id.containerIconCal;
      LinearLayoutCompat containerIconCal = ViewBindings.findChildViewById(rootView, id);
      if (containerIconCal == null) {
        break missingId;
      }

      id = R.id.containerIconMusic;
      LinearLayoutCompat containerIconMusic = ViewBindings.findChildViewById(rootView, id);
      if (containerIconMusic == null) {
        break missingId;
      }

      id = R.id.containerIconWeather;
      LinearLayoutCompat containerIconWeather = ViewBindings.findChildViewById(rootView, id);
      if (containerIconWeather == null) {
        break missingId;
      }

      id = R.id.flIconCal;
      FrameLayout flIconCal = ViewBindings.findChildViewById(rootView, id);
      if (flIconCal == null) {
        break missingId;
      }

      id = R.id.flIconClock;
      FrameLayout flIconClock = ViewBindings.findChildViewById(rootView, id);
      if (flIconClock == null) {
        break missingId;
      }

      id = R.id.flIconDefault;
      ConstraintLayout flIconDefault = ViewBindings.findChildViewById(rootView, id);
      if (flIconDefault == null) {
        break missingId;
      }

      id = R.id.flIconMusic;
      FrameLayout flIconMusic = ViewBindings.findChildViewById(rootView, id);
      if (flIconMusic == null) {
        break missingId;
      }

      id = R.id.flIconWeather;
      FrameLayout flIconWeather = ViewBindings.findChildViewById(rootView, id);
      if (flIconWeather == null) {
        break missingId;
      }

      id = R.id.ivAppDemo;
      AppCompatImageView ivAppDemo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppDemo == null) {
        break missingId;
      }

      id = R.id.ivSelectedCalculate;
      AppCompatImageView ivSelectedCalculate = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedCalculate == null) {
        break missingId;
      }

      id = R.id.ivSelectedClock;
      AppCompatImageView ivSelectedClock = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedClock == null) {
        break missingId;
      }

      id = R.id.ivSelectedDefault;
      AppCompatImageView ivSelectedDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedDefault == null) {
        break missingId;
      }

      id = R.id.ivSelectedMusic;
      AppCompatImageView ivSelectedMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedMusic == null) {
        break missingId;
      }

      id = R.id.ivSelectedWeather;
      AppCompatImageView ivSelectedWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedWeather == null) {
        break missingId;
      }

      id = R.id.ivTickCalculate;
      AppCompatImageView ivTickCalculate = ViewBindings.findChildViewById(rootView, id);
      if (ivTickCalculate == null) {
        break missingId;
      }

      id = R.id.ivTickClock;
      AppCompatImageView ivTickClock = ViewBindings.findChildViewById(rootView, id);
      if (ivTickClock == null) {
        break missingId;
      }

      id = R.id.ivTickDefault;
      AppCompatImageView ivTickDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivTickDefault == null) {
        break missingId;
      }

      id = R.id.ivTickMusic;
      AppCompatImageView ivTickMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivTickMusic == null) {
        break missingId;
      }

      id = R.id.ivTickWeather;
      AppCompatImageView ivTickWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivTickWeather == null) {
        break missingId;
      }

      id = R.id.ivTransfer;
      AppCompatImageView ivTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ivTransfer == null) {
        break missingId;
      }

      id = R.id.layout_banner_native;
      BannerNativeContainerLayout layoutBannerNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerNative == null) {
        break missingId;
      }

      id = R.id.llIconDemo;
      LinearLayoutCompat llIconDemo = ViewBindings.findChildViewById(rootView, id);
      if (llIconDemo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDemoApp;
      AppCompatTextView tvDemoApp = ViewBindings.findChildViewById(rootView, id);
      if (tvDemoApp == null) {
        break missingId;
      }

      id = R.id.tvIconDecoderGuide;
      AppCompatTextView tvIconDecoderGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvIconDecoderGuide == null) {
        break missingId;
      }

      id = R.id.tvNameIcon;
      AppCompatTextView tvNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvNameIcon == null) {
        break missingId;
      }

      id = R.id.tvTitleBar;
      AppCompatTextView tvTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat. Any other root type throws
      // ClassCastException here, even after all lookups have passed.
      return new IconSelectBinding((LinearLayoutCompat) rootView, appCompatImage, btnBack, btnSave,
          container, containerIconAlarm, containerIconCal, containerIconMusic, containerIconWeather,
          flIconCal, flIconClock, flIconDefault, flIconMusic, flIconWeather, ivAppDemo,
          ivSelectedCalculate, ivSelectedClock, ivSelectedDefault, ivSelectedMusic,
          ivSelectedWeather, ivTickCalculate, ivTickClock, ivTickDefault, ivTickMusic,
          ivTickWeather, ivTransfer, layoutBannerNative, llIconDemo, toolbar, tvDemoApp,
          tvIconDecoderGuide, tvNameIcon, tvTitleBar);
    }
    // Worked case: if tvNameIcon is missing, every lookup through tvIconDecoderGuide succeeds and
    // id becomes R.id.tvNameIcon. The break lands here and the message ends in id/tvNameIcon;
    // tvTitleBar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller of bind never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
