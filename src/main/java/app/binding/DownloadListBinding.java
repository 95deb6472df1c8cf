/*
 * Binds the download list screen: a back button, a RecyclerView, a toolbar, an empty-state text, a
 * title and an overlay view. bind resolves the six ids in order under the given root and throws on
 * the first one absent. It then casts the root to FrameLayout. Three of the views also get a
 * second field named after their layout id, and the constructor assigns that field the same
 * object.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

public final class DownloadListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  /**
   * Holds the same object as backButton, under the name of its layout id btnBack. Neither field
   * can be reassigned, so the two always agree.
   */
  public final AppCompatImageView btnBack;  // = backButton

  @NonNull
  public final RecyclerView downloadList;

  /**
   * Holds the same RecyclerView as downloadList, so an adapter or layout manager set through
   * either name applies to the one list.
   */
  public final RecyclerView rvDownload;  // = downloadList

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView noDataText;

  public final AppCompatTextView tvNoData;  // = noDataText

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * A plain View bound from vOverlay, so only View-level calls such as visibility changes are
   * available on it without a cast.
   */
  @NonNull
  public final View overlayView;

  public final View vOverlay;  // = overlayView

  private DownloadListBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView backButton,
      @NonNull RecyclerView downloadList, @NonNull RelativeLayout toolbar,
      @NonNull AppCompatTextView noDataText, @NonNull AppCompatTextView titleText,
      @NonNull View overlayView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnBack = backButton;
    this.downloadList = downloadList;
    this.rvDownload = downloadList;
    this.toolbar = toolbar;
    this.noDataText = noDataText;
    this.tvNoData = noDataText;
    this.titleText = titleText;
    this.overlayView = overlayView;
    this.vOverlay = overlayView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadListBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id.
    int id;
    // tvTitleBar supplies titleText, which has no alias field. toolbar has none either, because
    // its field name already matches its id.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.rvDownload;
      RecyclerView downloadList = ViewBindings.findChildViewById(rootView, id);
      if (downloadList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      AppCompatTextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.tvTitleBar;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vOverlay;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all six children are found, so a root of the wrong
      // type surfaces as ClassCastException, not as a missing id.
      return new DownloadListBinding((FrameLayout) rootView, backButton, downloadList, toolbar,
          noDataText, titleText, overlayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
