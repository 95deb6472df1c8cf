/*
 * Holds references to a retry dialog's views, cancel and OK buttons and a RecyclerView, under a
 * plain LinearLayout root. bind finds the three children by id in order. It returns a binding with
 * every field set, or throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

public final class RetryDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnOK;

  /**
   * The list inside the dialog, found by id rvRetry; its adapter and layout manager are not set
   * here.
   */
  @NonNull
  public final RecyclerView rvRetry;

  private RetryDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnOK,
      @NonNull RecyclerView rvRetry) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.rvRetry = rvRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetryDialogBinding bind(@NonNull View rootView) {
    // Holds the last tried id so the message below can name the view that was absent.
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOK;
      AppCompatTextView btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.rvRetry;
      RecyclerView rvRetry = ViewBindings.findChildViewById(rootView, id);
      if (rvRetry == null) {
        break missingId;
      }

      // The root is cast to android.widget.LinearLayout, so a LinearLayoutCompat root would pass
      // but a ConstraintLayout root would throw ClassCastException.
      return new RetryDialogBinding((LinearLayout) rootView, btnCancel, btnOK, rvRetry);
    }
    // Converts the failed id to its resource name, e.g. "...:id/rvRetry" if the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
