/*
 * Collects the views of a layout rooted in a RelativeLayout into one immutable holder. bind checks
 * ten ids below the root in a fixed order and throws with the resource name of the first one
 * absent. Otherwise it passes every view and the cast root to the private constructor, and getRoot
 * returns that root. The expected classes mix platform widgets, such as TextView and LinearLayout,
 * with AppCompat ones, and each lookup casts to exactly the class declared for its field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

public final class HistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatTextView btnRemoveHistory;

  @NonNull
  public final AppCompatImageView btnSelectAll;

  @NonNull
  public final AppCompatTextView btnSelectHistory;

  @NonNull
  public final View divider1;

  @NonNull
  public final LinearLayout layoutRemoveHistory;

  /**
   * The binding only stores this reference; it sets no adapter or layout manager, so the caller
   * must do that.
   */
  @NonNull
  public final RecyclerView listHistory;

  @NonNull
  public final TextView textNoHistory;

  /**
   * Here R.id.toolbar is cast to RelativeLayout, while other bindings in this package cast the
   * same id name to ConstraintLayout; each class expects its own layout's type.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView tvTitleBar;

  /**
   * Called only from bind, with all ten lookups already non-null. The argument order in bind must
   * match this parameter list, since several neighbours share a type and a swap would compile
   * silently.
   */
  private HistoryBinding(@NonNull final RelativeLayout root,
      @NonNull final AppCompatImageView btnBack,
      @NonNull final AppCompatTextView btnRemoveHistory,
      @NonNull final AppCompatImageView btnSelectAll,
      @NonNull final AppCompatTextView btnSelectHistory, @NonNull final View divider1,
      @NonNull final LinearLayout layoutRemoveHistory, @NonNull final RecyclerView listHistory,
      @NonNull final TextView textNoHistory, @NonNull final RelativeLayout toolbar,
      @NonNull final AppCompatTextView tvTitleBar) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnRemoveHistory = btnRemoveHistory;
    this.btnSelectAll = btnSelectAll;
    this.btnSelectHistory = btnSelectHistory;
    this.divider1 = divider1;
    this.layoutRemoveHistory = layoutRemoveHistory;
    this.listHistory = listHistory;
    this.textNoHistory = textNoHistory;
    this.toolbar = toolbar;
    this.tvTitleBar = tvTitleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * rootView must be this layout's RelativeLayout root. A found view of the wrong class throws
   * ClassCastException at its own lookup, and a wrong root type fails only at the final cast.
   */
  @NonNull
  public static HistoryBinding bind(@NonNull final View rootView) {
    // Looks up the required views in order; the id of the first missing one is reported.
    int id;
    // id is updated before each lookup, so when the labeled block is left by break it names the
    // failing view. For example, a missing listHistory leaves R.id.listHistory in id.
    missingId: {
      id = R.id.btnBack;
      final AppCompatImageView btnBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnRemoveHistory;
      final AppCompatTextView btnRemoveHistory = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.btnRemoveHistory);
      if (btnRemoveHistory == null) {
        break missingId;
      }

      id = R.id.btnSelectAll;
      final AppCompatImageView btnSelectAll = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btnSelectAll);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.btnSelectHistory;
      final AppCompatTextView btnSelectHistory = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.btnSelectHistory);
      if (btnSelectHistory == null) {
        break missingId;
      }

      id = R.id.divider1;
      // Stored as a plain View without a cast, so any view class with this id passes.
      final View divider1 = ViewBindings.findChildViewById(rootView, R.id.divider1);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.layoutRemoveHistory;
      final LinearLayout layoutRemoveHistory = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutRemoveHistory);
      if (layoutRemoveHistory == null) {
        break missingId;
      }

      id = R.id.listHistory;
      final RecyclerView listHistory = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.listHistory);
      if (listHistory == null) {
        break missingId;
      }

      id = R.id.textNoHistory;
      final TextView textNoHistory = (TextView) ViewBindings.findChildViewById(rootView, R.id.textNoHistory);
      if (textNoHistory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      final RelativeLayout toolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitleBar;
      final AppCompatTextView tvTitleBar = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvTitleBar);
      if (tvTitleBar == null) {
        break missingId;
      }

      // This line is reached only when every lookup succeeded; it is the block's sole normal exit.
      return new HistoryBinding((RelativeLayout) rootView, btnBack, btnRemoveHistory, btnSelectAll, btnSelectHistory, divider1, layoutRemoveHistory, listHistory, textNoHistory, toolbar, tvTitleBar);
    }
    // The resource name, of the form package:id/entry, makes the exception message readable
    // instead of a raw integer.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
