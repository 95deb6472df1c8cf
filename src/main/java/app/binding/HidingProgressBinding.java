/*
 * Holds typed references to the four required children of a ConstraintLayout-rooted tree: a close
 * image view, a linear progress indicator and two text views. bind finds each one by id in a fixed
 * order and builds the instance only if all four are present; otherwise it throws with the name of
 * the first absent id. There is no inflate method, so callers supply an already-built tree.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import dramevik.photovideolocker.hidephotovideo.R;

public final class HidingProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final LinearProgressIndicator lpiProcessing;

  @NonNull
  public final AppCompatTextView tvHiding;

  @NonNull
  public final AppCompatTextView tvPercent;

  private HidingProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose,
      @NonNull LinearProgressIndicator lpiProcessing, @NonNull AppCompatTextView tvHiding,
      @NonNull AppCompatTextView tvPercent) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.lpiProcessing = lpiProcessing;
    this.tvHiding = tvHiding;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HidingProgressBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.lpiProcessing;
      // The generic lookup's result is cast to LinearProgressIndicator on assignment; a view of a
      // different class under this id throws instead of being treated as missing.
      LinearProgressIndicator lpiProcessing = ViewBindings.findChildViewById(rootView, id);
      if (lpiProcessing == null) {
        break missingId;
      }

      id = R.id.tvHiding;
      AppCompatTextView tvHiding = ViewBindings.findChildViewById(rootView, id);
      if (tvHiding == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      AppCompatTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      return new HidingProgressBinding((ConstraintLayout) rootView, btnClose, lpiProcessing,
          tvHiding, tvPercent);
    }
    // Example: if btnClose exists but lpiProcessing does not, id was last set to
    // R.id.lpiProcessing, so that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
