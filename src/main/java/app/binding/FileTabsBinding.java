/*
 * Binds a screen layout rooted in a LinearLayoutCompat that holds a toolbar with back, select-all
 * and select-mode controls, a count label, a TabLayout, a ViewPager2 and a plain overlay view.
 * bind resolves the nine children one at a time. The first null result stops it and is reported
 * through a NullPointerException that carries the resource name. Only when every view is found
 * does it cast the root and call the private constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import dramevik.photovideolocker.hidephotovideo.R;

public final class FileTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnSelectAll;

  @NonNull
  public final AppCompatTextView btnSelectMode;

  /**
   * TabLayout and ViewPager2 are held as separate fields with no link between them here, so any
   * pairing of tabs to pages is left to the code that uses this binding.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView titleToolbar;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvCount;

  /**
   * Typed as a plain View and found under R.id.vView, so widget-specific methods need a cast by
   * the caller.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final ViewPager2 viewPager;

  private FileTabsBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView btnBack,
      @NonNull AppCompatImageView btnSelectAll, @NonNull AppCompatTextView btnSelectMode,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView titleToolbar,
      @NonNull ConstraintLayout toolbar, @NonNull AppCompatTextView tvCount,
      @NonNull View overlayView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSelectAll = btnSelectAll;
    this.btnSelectMode = btnSelectMode;
    this.tabLayout = tabLayout;
    this.titleToolbar = titleToolbar;
    this.toolbar = toolbar;
    this.tvCount = tvCount;
    this.overlayView = overlayView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order from btnBack to viewPager; because findChildViewById skips rootView
   * itself, none of these ids may sit on the root, and the root must be a LinearLayoutCompat for
   * the final cast.
   */
  @NonNull
  public static FileTabsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSelectAll;
      AppCompatImageView btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.btnSelectMode;
      AppCompatTextView btnSelectMode = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectMode == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleToolbar;
      AppCompatTextView titleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCount;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.vView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FileTabsBinding((LinearLayoutCompat) rootView, btnBack, btnSelectAll, btnSelectMode,
          tabLayout, titleToolbar, toolbar, tvCount, overlayView, viewPager);
    }
    // For example, if every view except viewPager is found, id still equals R.id.viewPager here
    // and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
