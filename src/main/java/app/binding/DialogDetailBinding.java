/*
 * Holds typed references to the seven required children of a dialog layout with a ConstraintLayout
 * root. Only bind is offered, so the caller must inflate the view first. bind checks each id in
 * turn. It either returns a binding with every field set or throws, naming the first id it could
 * not find.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.divider.MaterialDivider;

import dramevik.photovideolocker.hidephotovideo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDetailBinding implements ViewBinding {
  /**
   * The dialog's root layout, returned by getRoot to satisfy ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvMessageNote;

  @NonNull
  public final AppCompatTextView tvPassword;

  private DialogDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnOk,
      @NonNull MaterialDivider divider, @NonNull ScrollView scrollView,
      @NonNull AppCompatTextView tvDetail, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvMessageNote, @NonNull AppCompatTextView tvPassword) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.divider = divider;
    this.scrollView = scrollView;
    this.tvDetail = tvDetail;
    this.tvMessage = tvMessage;
    this.tvMessageNote = tvMessageNote;
    this.tvPassword = tvPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout. The cast in the final constructor call throws
   * ClassCastException otherwise, but only after all seven children have been found.
   */
  @NonNull
  public static DialogDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Each id is assigned just before its lookup, so when a break happens id always names the
      // view that was being searched for.
      id = R.id.btnOK;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The id is R.id.scrollview while the field is scrollView; only the id spelling matters for
      // the lookup to succeed.
      id = R.id.scrollview;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      AppCompatTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvMessageNote;
      AppCompatTextView tvMessageNote = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageNote == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      AppCompatTextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      return new DialogDetailBinding((ConstraintLayout) rootView, btnOk, divider, scrollView,
          tvDetail, tvMessage, tvMessageNote, tvPassword);
    }
    // Reached only through a break. At that point id holds the last constant assigned, the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
