/*
 * Holds typed references to the views of the browser screen layout so callers avoid repeated id
 * lookups. The static bind method looks up the expected child ids in a fixed order under a root
 * the caller has already inflated. It wraps the two nested layouts in their own binding objects
 * and passes everything to the private constructor. It throws on the first id it cannot find.
 * Several views are reachable under two field names that hold the same object.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import dramevik.photovideolocker.hidephotovideo.R;

import jsg.garvania.hidefile.features.main.browser.browser.CustomWebView;

public final class BrowserBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Holds the same object as appBar and carries the name of the layout id appBarLayout used in
   * bind. Both fields are final, so the two names always reach the one view.
   */
  public final AppBarLayout appBarLayout;  // = appBar

  @NonNull
  public final LinearLayout bottomBar;

  public final LinearLayout bottomAppBar;  // = bottomBar

  /**
   * Nested binding built from the child with id bottomLayout, giving typed access to that included
   * layout's own views.
   */
  @NonNull
  public final BrowserBarBinding bottomLayout;

  @NonNull
  public final AppCompatImageView downloadButton;

  public final AppCompatImageView btnDownloadVideo;  // = downloadButton

  @NonNull
  public final AppCompatImageView downloadAnimIcon;

  public final AppCompatImageView ivAnimDownload;  // = downloadAnimIcon

  @NonNull
  public final LinearProgressIndicator progressBar;

  public final LinearProgressIndicator linearProgressBar;  // = progressBar

  /**
   * Bound from the id nestedScrollView but typed as FrameLayout, so only FrameLayout methods are
   * available on it without a cast.
   */
  @NonNull
  public final FrameLayout scrollView;

  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final CustomWebView webView;

  /**
   * Receives only the primary views. Each alias field is filled from the same argument as its
   * primary, so an alias and its primary can never differ.
   */
  private BrowserBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout bottomBar, @NonNull BrowserBarBinding bottomLayout,
      @NonNull AppCompatImageView downloadButton, @NonNull AppCompatImageView downloadAnimIcon,
      @NonNull LinearProgressIndicator progressBar, @NonNull FrameLayout scrollView,
      @NonNull SearchBarBinding searchBar, @NonNull RelativeLayout videoLayout,
      @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBarLayout = appBar;
    this.bottomBar = bottomBar;
    this.bottomAppBar = bottomBar;
    this.bottomLayout = bottomLayout;
    this.downloadButton = downloadButton;
    this.btnDownloadVideo = downloadButton;
    this.downloadAnimIcon = downloadAnimIcon;
    this.ivAnimDownload = downloadAnimIcon;
    this.progressBar = progressBar;
    this.linearProgressBar = progressBar;
    this.scrollView = scrollView;
    this.searchBar = searchBar;
    this.videoLayout = videoLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id.
    int id;
    // A break skips the return and lands on the throw, with id still holding the lookup that
    // failed; setting id before each lookup is what keeps the message accurate. Example: if
    // appBarLayout is found but bottomAppBar is not, id is R.id.bottomAppBar at the break, so the
    // message names bottomAppBar.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById returns null, rather than throwing, when no view under rootView carries
      // the id. That null is what triggers the break.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomAppBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // The nested bind runs at once, so any exception it raises leaves this method before the
      // remaining ids are checked.
      BrowserBarBinding bottomLayoutBinding = BrowserBarBinding.bind(bottomLayout);

      id = R.id.btnDownloadVideo;
      AppCompatImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.ivAnimDownload;
      AppCompatImageView downloadAnimIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadAnimIcon == null) {
        break missingId;
      }

      id = R.id.linearProgressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      FrameLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchBar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      SearchBarBinding searchBarBinding = SearchBarBinding.bind(searchBar);

      id = R.id.videoLayout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a CoordinatorLayout
      // fails here with ClassCastException rather than the missing-id exception.
      return new BrowserBinding((CoordinatorLayout) rootView, appBar, bottomBar, bottomLayoutBinding,
          downloadButton, downloadAnimIcon, progressBar, scrollView, searchBarBinding, videoLayout,
          webView);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
