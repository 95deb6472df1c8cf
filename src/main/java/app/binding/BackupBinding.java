/*
 * Holds typed references to the views of one layout whose root is a LinearLayoutCompat, so callers
 * reach them through fields instead of repeated id searches. The static bind method is the only
 * way to get an instance. It searches below the given root for each required id in a fixed order
 * and stops at the first one that is absent, turning that id into a readable resource name for the
 * thrown exception. When every view is found, the private constructor stores them in final fields,
 * and getRoot hands back the root itself; nothing changes after construction.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import dramevik.photovideolocker.hidephotovideo.R;

/**
 * Each public field points into the view tree passed to bind, so the holder stays tied to that
 * tree.
 */
public final class BackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final LinearLayoutCompat btnBackupNow;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatImageView btnMenu;

  @NonNull
  public final AppCompatTextView btnRestore;

  @NonNull
  public final AppCompatTextView btnRetry;

  @NonNull
  public final LottieAnimationView lavBackupState;

  @NonNull
  public final LinearProgressIndicator lpiProcessing;

  @NonNull
  public final SwitchCompat switchAutoBackup;

  @NonNull
  public final SwitchCompat switchWifiOnly;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvAutoBackup;

  @NonNull
  public final AppCompatTextView tvBackupLastTime;

  @NonNull
  public final AppCompatTextView tvBackupState;

  @NonNull
  public final AppCompatTextView tvNoteBackup;

  @NonNull
  public final AppCompatTextView tvPhotoSize;

  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final AppCompatTextView tvRestoreWifiOnly;

  @NonNull
  public final AppCompatTextView tvTitleBar;

  @NonNull
  public final AppCompatTextView tvVideoSize;

  /**
   * This field is filled from R.id.vDivider, so its name and the layout id differ, and renaming
   * one does not rename the other.
   */
  @NonNull
  public final View divider;

  /**
   * This field is filled from R.id.vDivider2, in the same way as divider.
   */
  @NonNull
  public final View divider2;

  /**
   * Only bind calls this, after every lookup succeeded, so no argument is null here. The parameter
   * order must match bind's argument list exactly: many neighbouring parameters share a type, such
   * as AppCompatTextView, so a swap would still compile and bind the wrong views.
   */
  private BackupBinding(@NonNull final LinearLayoutCompat root,
      @NonNull final AppCompatImageView btnBack,
      @NonNull final LinearLayoutCompat btnBackupNow, @NonNull final AppCompatTextView btnCancel,
      @NonNull final AppCompatImageView btnMenu, @NonNull final AppCompatTextView btnRestore,
      @NonNull final AppCompatTextView btnRetry,
      @NonNull final LottieAnimationView lavBackupState,
      @NonNull final LinearProgressIndicator lpiProcessing,
      @NonNull final SwitchCompat switchAutoBackup,
      @NonNull final SwitchCompat switchWifiOnly, @NonNull final ConstraintLayout toolbar,
      @NonNull final AppCompatTextView tvAutoBackup,
      @NonNull final AppCompatTextView tvBackupLastTime,
      @NonNull final AppCompatTextView tvBackupState,
      @NonNull final AppCompatTextView tvNoteBackup,
      @NonNull final AppCompatTextView tvPhotoSize, @NonNull final AppCompatTextView tvProgress,
      @NonNull final AppCompatTextView tvRestoreWifiOnly,
      @NonNull final AppCompatTextView tvTitleBar, @NonNull final AppCompatTextView tvVideoSize,
      @NonNull final View divider, @NonNull final View divider2) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnBackupNow = btnBackupNow;
    this.btnCancel = btnCancel;
    this.btnMenu = btnMenu;
    this.btnRestore = btnRestore;
    this.btnRetry = btnRetry;
    this.lavBackupState = lavBackupState;
    this.lpiProcessing = lpiProcessing;
    this.switchAutoBackup = switchAutoBackup;
    this.switchWifiOnly = switchWifiOnly;
    this.toolbar = toolbar;
    this.tvAutoBackup = tvAutoBackup;
    this.tvBackupLastTime = tvBackupLastTime;
    this.tvBackupState = tvBackupState;
    this.tvNoteBackup = tvNoteBackup;
    this.tvPhotoSize = tvPhotoSize;
    this.tvProgress = tvProgress;
    this.tvRestoreWifiOnly = tvRestoreWifiOnly;
    this.tvTitleBar = tvTitleBar;
    this.tvVideoSize = tvVideoSize;
    this.divider = divider;
    this.divider2 = divider2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  /**
   * rootView must be the inflated root of this layout. A view found under an id but of another
   * class fails its own cast right there with ClassCastException, not the NullPointerException
   * below. A rootView that is not a LinearLayoutCompat fails at the final cast, after all the
   * lookups.
   */
  @NonNull
  public static BackupBinding bind(@NonNull final View rootView) {
    // Looks up the required views in order; the id of the first missing one is reported.
    int id;
    // Each step writes its id before the lookup, so a break out of this labeled block leaves id
    // naming the view that was not found. The block ends normally only through the return, so the
    // code after it runs only on failure.
    missingId: {
      // ViewBindings.findChildViewById returns null when no view below rootView has the id, and
      // also when rootView is not a ViewGroup; null is the only case that triggers the break.
      id = R.id.btnBack;
      final AppCompatImageView btnBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBackupNow;
      final LinearLayoutCompat btnBackupNow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.btnBackupNow);
      if (btnBackupNow == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      final AppCompatTextView btnCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.btnCancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      final AppCompatImageView btnMenu = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btnMenu);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnRestore;
      final AppCompatTextView btnRestore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.btnRestore);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      final AppCompatTextView btnRetry = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.btnRetry);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.lavBackupState;
      final LottieAnimationView lavBackupState = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.lavBackupState);
      if (lavBackupState == null) {
        break missingId;
      }

      id = R.id.lpiProcessing;
      final LinearProgressIndicator lpiProcessing = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, R.id.lpiProcessing);
      if (lpiProcessing == null) {
        break missingId;
      }

      id = R.id.switchAutoBackup;
      final SwitchCompat switchAutoBackup = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.switchAutoBackup);
      if (switchAutoBackup == null) {
        break missingId;
      }

      id = R.id.switchWifiOnly;
      final SwitchCompat switchWifiOnly = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.switchWifiOnly);
      if (switchWifiOnly == null) {
        break missingId;
      }

      id = R.id.toolbar;
      final ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAutoBackup;
      final AppCompatTextView tvAutoBackup = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvAutoBackup);
      if (tvAutoBackup == null) {
        break missingId;
      }

      id = R.id.tvBackupLastTime;
      final AppCompatTextView tvBackupLastTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvBackupLastTime);
      if (tvBackupLastTime == null) {
        break missingId;
      }

      id = R.id.tvBackupState;
      final AppCompatTextView tvBackupState = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvBackupState);
      if (tvBackupState == null) {
        break missingId;
      }

      id = R.id.tvNoteBackup;
      final AppCompatTextView tvNoteBackup = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvNoteBackup);
      if (tvNoteBackup == null) {
        break missingId;
      }

      id = R.id.tvPhotoSize;
      final AppCompatTextView tvPhotoSize = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvPhotoSize);
      if (tvPhotoSize == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      final AppCompatTextView tvProgress = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvProgress);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvRestoreWifiOnly;
      final AppCompatTextView tvRestoreWifiOnly = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvRestoreWifiOnly);
      if (tvRestoreWifiOnly == null) {
        break missingId;
      }

      id = R.id.tvTitleBar;
      final AppCompatTextView tvTitleBar = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvTitleBar);
      if (tvTitleBar == null) {
        break missingId;
      }

      id = R.id.tvVideoSize;
      final AppCompatTextView tvVideoSize = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvVideoSize);
      if (tvVideoSize == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // There is no cast here, so any View class under this id is accepted.
      final View divider = ViewBindings.findChildViewById(rootView, R.id.vDivider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.vDivider2;
      final View divider2 = ViewBindings.findChildViewById(rootView, R.id.vDivider2);
      if (divider2 == null) {
        break missingId;
      }

      // This line is reached only when all twenty-two lookups above found a view.
      return new BackupBinding((LinearLayoutCompat) rootView, btnBack, btnBackupNow, btnCancel, btnMenu, btnRestore, btnRetry, lavBackupState, lpiProcessing, switchAutoBackup, switchWifiOnly, toolbar, tvAutoBackup, tvBackupLastTime, tvBackupState, tvNoteBackup, tvPhotoSize, tvProgress, tvRestoreWifiOnly, tvTitleBar, tvVideoSize, divider, divider2);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. For example,
    // if btnBack and btnBackupNow are present but btnCancel is not, id still holds R.id.btnCancel
    // and the message ends in id/btnCancel.
    final String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that lacks a required view fails at bind time instead of
    // leaving a null in a field marked @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
