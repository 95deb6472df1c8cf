/*
 * Holds typed references to the views of a layout whose root is a RelativeLayout, resolved once
 * from a view tree that is already inflated. The static bind looks up each required child by
 * resource id in a fixed order and passes the two included sub-layouts to their own binding
 * classes. It then hands everything to the private constructor. The first id that cannot be found
 * stops the lookups and is named in a NullPointerException message. Every field is final, so
 * callers read views straight from the fields instead of calling findViewById again.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.base.customviews.ads.BannerNativeContainerLayout;

import dramevik.photovideolocker.hidephotovideo.R;

public final class BookmarkHistoryBinding implements ViewBinding {
  /**
   * Same object as contentLayout, because bind casts the one root view into both fields, so
   * getRoot and contentLayout return the same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomAppBar;

  /**
   * Holds the binding of the included layout found under R.id.bottomLayout rather than the raw
   * view, so the views inside that include are reached through its own fields.
   */
  @NonNull
  public final BrowserBarBinding bottomLayout;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final BannerNativeContainerLayout layoutBannerNative;

  @NonNull
  public final BannerNativeContainerLayout layoutBannerNativeLarge;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Resolved from R.id.listBookMark, whose capital M differs from this field's spelling, so
   * searching the layouts for the field name will not find the id.
   */
  @NonNull
  public final RecyclerView listBookmark;

  @NonNull
  public final RecyclerView listHistory;

  @NonNull
  public final NestedScrollView scrollBookmark;

  /**
   * Built like bottomLayout: the view with id searchBar is passed to SearchBarBinding.bind and the
   * resulting binding is stored here.
   */
  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final FrameLayout searchHome;

  @NonNull
  public final TextView titleHistory;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView tvTitleBar;

  /**
   * Private, so instances come only from bind, which has already made sure every argument was
   * found; the constructor only stores references and does no checks of its own.
   */
  private BookmarkHistoryBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomAppBar,
      @NonNull BrowserBarBinding bottomLayout, @NonNull AppCompatImageView btnBack,
      @NonNull BannerNativeContainerLayout layoutBannerNative,
      @NonNull BannerNativeContainerLayout layoutBannerNativeLarge,
      @NonNull RelativeLayout contentLayout, @NonNull RecyclerView listBookmark,
      @NonNull RecyclerView listHistory, @NonNull NestedScrollView scrollBookmark,
      @NonNull SearchBarBinding searchBar, @NonNull FrameLayout searchHome,
      @NonNull TextView titleHistory, @NonNull RelativeLayout toolbar,
      @NonNull AppCompatTextView tvTitleBar) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.bottomLayout = bottomLayout;
    this.btnBack = btnBack;
    this.layoutBannerNative = layoutBannerNative;
    this.layoutBannerNativeLarge = layoutBannerNativeLarge;
    this.contentLayout = contentLayout;
    this.listBookmark = listBookmark;
    this.listHistory = listHistory;
    this.scrollBookmark = scrollBookmark;
    this.searchBar = searchBar;
    this.searchHome = searchHome;
    this.titleHistory = titleHistory;
    this.toolbar = toolbar;
    this.tvTitleBar = tvTitleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a RelativeLayout, otherwise the cast partway through the lookups throws
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public static BookmarkHistoryBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.bottomAppBar;
      // ViewBindings.findChildViewById searches only the children of rootView and their
      // descendants, never rootView itself, and returns null when nothing matches, which triggers
      // the labeled break.
      LinearLayout bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // The nested bind runs at once on the found include, so that layout's own required views are
      // checked before the lookups that follow here.
      BrowserBarBinding bottomLayoutBinding = BrowserBarBinding.bind(bottomLayout);

      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layout_banner_native;
      BannerNativeContainerLayout layoutBannerNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerNative == null) {
        break missingId;
      }

      id = R.id.layout_banner_native_large;
      BannerNativeContainerLayout layoutBannerNativeLarge = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerNativeLarge == null) {
        break missingId;
      }

      // No lookup here: contentLayout is the root itself, which findChildViewById would never
      // return, so a cast is used instead.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.listBookMark;
      RecyclerView listBookmark = ViewBindings.findChildViewById(rootView, id);
      if (listBookmark == null) {
        break missingId;
      }

      id = R.id.listHistory;
      RecyclerView listHistory = ViewBindings.findChildViewById(rootView, id);
      if (listHistory == null) {
        break missingId;
      }

      id = R.id.scrollBookmark;
      NestedScrollView scrollBookmark = ViewBindings.findChildViewById(rootView, id);
      if (scrollBookmark == null) {
        break missingId;
      }

      id = R.id.searchBar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      SearchBarBinding searchBarBinding = SearchBarBinding.bind(searchBar);

      id = R.id.searchHome;
      FrameLayout searchHome = ViewBindings.findChildViewById(rootView, id);
      if (searchHome == null) {
        break missingId;
      }

      id = R.id.titleHistory;
      TextView titleHistory = ViewBindings.findChildViewById(rootView, id);
      if (titleHistory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitleBar;
      AppCompatTextView tvTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBar == null) {
        break missingId;
      }

      return new BookmarkHistoryBinding((RelativeLayout) rootView, bottomAppBar, bottomLayoutBinding,
          btnBack, layoutBannerNative, layoutBannerNativeLarge, contentLayout, listBookmark,
          listHistory, scrollBookmark, searchBarBinding, searchHome, titleHistory, toolbar,
          tvTitleBar);
    }
    // Reached only through a break; getResourceName turns the last assigned id into its full name,
    // so a missing toolbar gives a message ending in the form package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
