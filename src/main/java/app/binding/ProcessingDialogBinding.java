/*
 * Binds the views of a progress layout: a close icon, a LinearProgressIndicator and three text
 * views. Only bind is offered, and it takes an already-inflated ConstraintLayout root. It looks up
 * five ids in order and throws NullPointerException naming the first absent one. Field names
 * differ from ids; for example, progressIndicator is found by lpiProcessing and percentText by
 * tvPercent.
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

@SuppressWarnings("unused")
public final class ProcessingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  /**
   * Progress set on this indicator is bounded by its max, which is 100 unless changed.
   */
  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final AppCompatTextView dontExitText;

  @NonNull
  public final AppCompatTextView percentText;

  @NonNull
  public final AppCompatTextView upgradeText;

  private ProcessingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull AppCompatTextView dontExitText, @NonNull AppCompatTextView percentText,
      @NonNull AppCompatTextView upgradeText) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.progressIndicator = progressIndicator;
    this.dontExitText = dontExitText;
    this.percentText = percentText;
    this.upgradeText = upgradeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The order of lookups sets which id is reported. If both tvPercent and tvUpgrade are absent,
   * the message names tvPercent.
   */
  @NonNull
  public static ProcessingDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Found by lpiProcessing, so a missing indicator is reported under that id and not under the
      // field name.
      id = R.id.lpiProcessing;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.tvDontExit;
      AppCompatTextView dontExitText = ViewBindings.findChildViewById(rootView, id);
      if (dontExitText == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      AppCompatTextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.tvUpgrade;
      AppCompatTextView upgradeText = ViewBindings.findChildViewById(rootView, id);
      if (upgradeText == null) {
        break missingId;
      }

      // The root is cast only here. A root of another type throws ClassCastException after the
      // five lookups pass.
      return new ProcessingDialogBinding((ConstraintLayout) rootView, btnClose, progressIndicator,
          dontExitText, percentText, upgradeText);
    }
    // getResourceName gives the full package:id/name of the failed id, which is appended to the
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
