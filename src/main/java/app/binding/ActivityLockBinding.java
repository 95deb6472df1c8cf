/*
 * Holds typed references to the views of the activity_lock layout so callers reach them without
 * repeated lookups. An instance comes from inflate, which builds the layout and hands its root to
 * bind, or from bind called directly on a view that is already inflated. bind looks up each
 * required child by id in a fixed order. It either returns a binding with every field set or
 * throws, so a returned binding never holds a null view. The FrameLayout root is exposed twice,
 * through getRoot and through rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.base.customviews.ads.BannerNativeContainerLayout;

import dramevik.photovideolocker.hidephotovideo.R;

import jsg.garvania.hidefile.customviews.viewlockpin.ViewLockPinNew;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLockBinding implements ViewBinding {
  /**
   * The same object as rootLayout; kept private and returned by getRoot to satisfy ViewBinding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AppCompatImageView imgViewPrompt;

  @NonNull
  public final BannerNativeContainerLayout layoutBannerNative;

  @NonNull
  public final ConstraintLayout layoutOverlayMain;

  @NonNull
  public final ViewLockPinNew pinLock;

  @NonNull
  public final AppCompatTextView textViewPrompt;

  @NonNull
  public final AppCompatTextView tvPwdError;

  @NonNull
  public final View view;

  private ActivityLockBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout,
      @NonNull AppCompatImageView imgViewPrompt, @NonNull BannerNativeContainerLayout layoutBannerNative,
      @NonNull ConstraintLayout layoutOverlayMain, @NonNull ViewLockPinNew pinLock,
      @NonNull AppCompatTextView textViewPrompt, @NonNull AppCompatTextView tvPwdError,
      @NonNull View view) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.imgViewPrompt = imgViewPrompt;
    this.layoutBannerNative = layoutBannerNative;
    this.layoutOverlayMain = layoutOverlayMain;
    this.pinLock = pinLock;
    this.textViewPrompt = textViewPrompt;
    this.tvPwdError = tvPwdError;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build layout params. Attaching is left
    // to the explicit addView below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // rootLayout is the root itself, not a child, so it needs no lookup or null check. A root
      // that is not a FrameLayout throws ClassCastException here, before any child is checked.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.imgViewPrompt;
      // findChildViewById searches below the root, and the assignment casts the result to the
      // declared type. A view of another type under this id therefore fails with
      // ClassCastException rather than the missing-view error.
      AppCompatImageView imgViewPrompt = ViewBindings.findChildViewById(rootView, id);
      if (imgViewPrompt == null) {
        break missingId;
      }

      id = R.id.layoutBannerNative;
      BannerNativeContainerLayout layoutBannerNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerNative == null) {
        break missingId;
      }

      id = R.id.layoutOverlayMain;
      ConstraintLayout layoutOverlayMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverlayMain == null) {
        break missingId;
      }

      id = R.id.pinLock;
      ViewLockPinNew pinLock = ViewBindings.findChildViewById(rootView, id);
      if (pinLock == null) {
        break missingId;
      }

      id = R.id.textViewPrompt;
      AppCompatTextView textViewPrompt = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrompt == null) {
        break missingId;
      }

      id = R.id.tvPwdError;
      AppCompatTextView tvPwdError = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdError == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ActivityLockBinding((FrameLayout) rootView, rootLayout, imgViewPrompt,
          layoutBannerNative, layoutOverlayMain, pinLock, textViewPrompt, tvPwdError, view);
    }
    // Only the first missing id in lookup order is reported; with both pinLock and tvPwdError
    // absent, the message names pinLock. getResourceName yields the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
