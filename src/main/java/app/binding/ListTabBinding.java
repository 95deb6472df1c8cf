/*
 * Binds a layout rooted in a LinearLayoutCompat with a delete-all image view, a RecyclerView and a
 * title text. bind finds the three children in that order and stops at the first missing id with a
 * NullPointerException naming it. Otherwise it builds the binding and stores the list under two
 * field names.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

public final class ListTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView btnDeleteAll;

  @NonNull
  public final RecyclerView rvListTab;

  /**
   * Set from the same constructor argument as rvListTab, so any call made through either name
   * affects the one list.
   */
  public final RecyclerView rvLisTab;  // = rvListTab

  @NonNull
  public final AppCompatTextView tvTitleBar;

  private ListTabBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView btnDeleteAll, @NonNull RecyclerView rvListTab,
      @NonNull AppCompatTextView tvTitleBar) {
    this.rootView = rootView;
    this.btnDeleteAll = btnDeleteAll;
    this.rvListTab = rvListTab;
    this.rvLisTab = rvListTab;
    this.tvTitleBar = tvTitleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayoutCompat for the final cast, and all three ids must sit below it,
   * because findChildViewById never matches the root itself.
   */
  @NonNull
  public static ListTabBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.btnDeleteAll;
      AppCompatImageView btnDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAll == null) {
        break missingId;
      }

      id = R.id.rvListTab;
      RecyclerView rvListTab = ViewBindings.findChildViewById(rootView, id);
      if (rvListTab == null) {
        break missingId;
      }

      id = R.id.tvTitleBar;
      AppCompatTextView tvTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBar == null) {
        break missingId;
      }

      return new ListTabBinding((LinearLayoutCompat) rootView, btnDeleteAll, rvListTab, tvTitleBar);
    }
    // For example, a layout lacking rvListTab gets past btnDeleteAll, breaks with id set to
    // R.id.rvListTab, and the title lookup is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
