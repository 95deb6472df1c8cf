/*
 * Binds a main screen rooted in a DrawerLayout to its views: the toolbar and menu button, the
 * photo, video, other-file, setting and browser entries, two notify images, an app-ads block with
 * its close button, image, title, content text and divider, a banner/native ad container, llView,
 * tvHideFile and a nested navigation menu binding. bind is the only factory. It takes an inflated
 * root, resolves twenty child views by id in a fixed order, binds the menu subtree through
 * NavigationMenuBinding, and passes everything with the root to the private constructor. The root
 * appears twice in the result, as rootView and as drawer.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.base.customviews.ads.BannerNativeContainerLayout;
import com.google.android.material.divider.MaterialDivider;

import dramevik.photovideolocker.hidephotovideo.R;

public final class MainDrawerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppCompatImageView browserIcon;

  @NonNull
  public final ConstraintLayout btnAppAds;

  @NonNull
  public final FrameLayout btnBrowser;

  @NonNull
  public final AppCompatImageView btnCloseAppAds;

  @NonNull
  public final AppCompatImageView btnMenu;

  @NonNull
  public final AppCompatTextView btnOtherFile;

  @NonNull
  public final AppCompatTextView btnPhoto;

  @NonNull
  public final AppCompatTextView btnSetting;

  @NonNull
  public final AppCompatTextView btnVideo;

  @NonNull
  public final MaterialDivider dividerAppAds;

  /**
   * Holds the same DrawerLayout as rootView. It is set by casting the root, not by looking up a
   * child.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final AppCompatImageView ivAppAds;

  @NonNull
  public final AppCompatImageView ivNotifyBrowser;

  @NonNull
  public final AppCompatImageView ivNotifyPhoto;

  @NonNull
  public final BannerNativeContainerLayout layoutBannerNative;

  /**
   * Holds the result of NavigationMenuBinding.bind applied to the view with id layout_menu, so the
   * menu's own children are reached through this object rather than through fields here.
   */
  @NonNull
  public final NavigationMenuBinding menuLayout;

  @NonNull
  public final LinearLayoutCompat llView;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvContentAppAds;

  @NonNull
  public final AppCompatTextView tvHideFile;

  @NonNull
  public final AppCompatTextView tvTitleAppAds;

  /**
   * Many neighbouring parameters share a type: six AppCompatImageView and seven AppCompatTextView.
   * Swapping two of these arguments in bind would still compile but would bind the wrong views, so
   * the call must keep exactly this order.
   */
  private MainDrawerBinding(@NonNull DrawerLayout rootView,
      @NonNull AppCompatImageView browserIcon, @NonNull ConstraintLayout btnAppAds,
      @NonNull FrameLayout btnBrowser, @NonNull AppCompatImageView btnCloseAppAds,
      @NonNull AppCompatImageView btnMenu, @NonNull AppCompatTextView btnOtherFile,
      @NonNull AppCompatTextView btnPhoto, @NonNull AppCompatTextView btnSetting,
      @NonNull AppCompatTextView btnVideo, @NonNull MaterialDivider dividerAppAds,
      @NonNull DrawerLayout drawer, @NonNull AppCompatImageView ivAppAds,
      @NonNull AppCompatImageView ivNotifyBrowser, @NonNull AppCompatImageView ivNotifyPhoto,
      @NonNull BannerNativeContainerLayout layoutBannerNative, @NonNull NavigationMenuBinding menuLayout,
      @NonNull LinearLayoutCompat llView, @NonNull ConstraintLayout toolbar,
      @NonNull AppCompatTextView tvContentAppAds, @NonNull AppCompatTextView tvHideFile,
      @NonNull AppCompatTextView tvTitleAppAds) {
    this.rootView = rootView;
    this.browserIcon = browserIcon;
    this.btnAppAds = btnAppAds;
    this.btnBrowser = btnBrowser;
    this.btnCloseAppAds = btnCloseAppAds;
    this.btnMenu = btnMenu;
    this.btnOtherFile = btnOtherFile;
    this.btnPhoto = btnPhoto;
    this.btnSetting = btnSetting;
    this.btnVideo = btnVideo;
    this.dividerAppAds = dividerAppAds;
    this.drawer = drawer;
    this.ivAppAds = ivAppAds;
    this.ivNotifyBrowser = ivNotifyBrowser;
    this.ivNotifyPhoto = ivNotifyPhoto;
    this.layoutBannerNative = layoutBannerNative;
    this.menuLayout = menuLayout;
    this.llView = llView;
    this.toolbar = toolbar;
    this.tvContentAppAds = tvContentAppAds;
    this.tvHideFile = tvHideFile;
    this.tvTitleAppAds = tvTitleAppAds;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup stores its id before searching, so when the labelled block is left early, id names
   * exactly the view that was not found. For example, a layout without btnSetting passes the first
   * seven checks and reports btnSetting's resource name, and nothing after it is examined.
   */
  @NonNull
  public static MainDrawerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.browserIcon;
      AppCompatImageView browserIcon = ViewBindings.findChildViewById(rootView, id);
      if (browserIcon == null) {
        break missingId;
      }

      id = R.id.btnAppAds;
      ConstraintLayout btnAppAds = ViewBindings.findChildViewById(rootView, id);
      if (btnAppAds == null) {
        break missingId;
      }

      id = R.id.btnBrowser;
      FrameLayout btnBrowser = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowser == null) {
        break missingId;
      }

      id = R.id.btnCloseAppAds;
      AppCompatImageView btnCloseAppAds = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseAppAds == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      AppCompatImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnOtherFile;
      AppCompatTextView btnOtherFile = ViewBindings.findChildViewById(rootView, id);
      if (btnOtherFile == null) {
        break missingId;
      }

      id = R.id.btnPhoto;
      AppCompatTextView btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      AppCompatTextView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btnVideo;
      AppCompatTextView btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.dividerAppAds;
      MaterialDivider dividerAppAds = ViewBindings.findChildViewById(rootView, id);
      if (dividerAppAds == null) {
        break missingId;
      }

      // The DrawerLayout cast sits between lookups. A root of another type therefore fails with
      // ClassCastException only after the ten earlier views were found; if one of those is
      // missing, the NullPointerException comes first.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.ivAppAds;
      AppCompatImageView ivAppAds = ViewBindings.findChildViewById(rootView, id);
      if (ivAppAds == null) {
        break missingId;
      }

      id = R.id.ivNotifyBrowser;
      AppCompatImageView ivNotifyBrowser = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifyBrowser == null) {
        break missingId;
      }

      id = R.id.ivNotifyPhoto;
      AppCompatImageView ivNotifyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifyPhoto == null) {
        break missingId;
      }

      id = R.id.layoutBannerNative;
      BannerNativeContainerLayout layoutBannerNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerNative == null) {
        break missingId;
      }

      // The menu is bound in two steps. First the view with id layout_menu must exist under the
      // root, then it is handed to NavigationMenuBinding.bind. A missing layout_menu reports that
      // id, because id is still set to it.
      id = R.id.layout_menu;
      View menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }
      NavigationMenuBinding menuLayout = NavigationMenuBinding.bind(menuView);

      id = R.id.llView;
      LinearLayoutCompat llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvContentAppAds;
      AppCompatTextView tvContentAppAds = ViewBindings.findChildViewById(rootView, id);
      if (tvContentAppAds == null) {
        break missingId;
      }

      id = R.id.tvHideFile;
      AppCompatTextView tvHideFile = ViewBindings.findChildViewById(rootView, id);
      if (tvHideFile == null) {
        break missingId;
      }

      id = R.id.tvTitleAppAds;
      AppCompatTextView tvTitleAppAds = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAppAds == null) {
        break missingId;
      }

      // The argument order matches the constructor. drawer is passed alongside the cast root,
      // which gives the holder two references to one view.
      return new MainDrawerBinding((DrawerLayout) rootView, browserIcon, btnAppAds, btnBrowser,
          btnCloseAppAds, btnMenu, btnOtherFile, btnPhoto, btnSetting, btnVideo, dividerAppAds,
          drawer, ivAppAds, ivNotifyBrowser, ivNotifyPhoto, layoutBannerNative, menuLayout, llView,
          toolbar, tvContentAppAds, tvHideFile, tvTitleAppAds);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, so the
    // message identifies the view by its layout id rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
