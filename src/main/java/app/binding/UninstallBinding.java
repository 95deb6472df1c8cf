/*
 * Binds the uninstall screen built from activity_uninstall: a back icon, two uninstall choice
 * buttons, a banner or native container and a note title. The one-argument inflate forwards to the
 * three-argument one, which inflates, optionally attaches and calls bind. bind resolves the five
 * children and casts the root, throwing when any child is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.base.customviews.ads.BannerNativeContainerLayout;
import com.google.android.material.button.MaterialButton;

import dramevik.photovideolocker.hidephotovideo.R;

public final class UninstallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final MaterialButton btnDontUninstall;

  @NonNull
  public final AppCompatTextView btnStillUninstall;

  /**
   * Declared with a custom container type; if the view with this id is of another class, the
   * assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final BannerNativeContainerLayout layoutBannerNative;

  @NonNull
  public final AppCompatTextView tvTitleNote;

  private UninstallBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnBack,
      @NonNull MaterialButton btnDontUninstall, @NonNull AppCompatTextView btnStillUninstall,
      @NonNull BannerNativeContainerLayout layoutBannerNative,
      @NonNull AppCompatTextView tvTitleNote) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDontUninstall = btnDontUninstall;
    this.btnStillUninstall = btnStillUninstall;
    this.layoutBannerNative = layoutBannerNative;
    this.tvTitleNote = tvTitleNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent layout params and stays unattached.
   */
  @NonNull
  public static UninstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; attaching is done by addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_uninstall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UninstallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDontUninstall;
      MaterialButton btnDontUninstall = ViewBindings.findChildViewById(rootView, id);
      if (btnDontUninstall == null) {
        break missingId;
      }

      id = R.id.btnStillUninstall;
      AppCompatTextView btnStillUninstall = ViewBindings.findChildViewById(rootView, id);
      if (btnStillUninstall == null) {
        break missingId;
      }

      // Looked up after the three buttons, so it is reported only when btnBack, btnDontUninstall
      // and btnStillUninstall were all found.
      id = R.id.layoutBannerNative;
      BannerNativeContainerLayout layoutBannerNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerNative == null) {
        break missingId;
      }

      id = R.id.tvTitleNote;
      AppCompatTextView tvTitleNote = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNote == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, after all five lookups.
      return new UninstallBinding((ConstraintLayout) rootView, btnBack, btnDontUninstall,
          btnStillUninstall, layoutBannerNative, tvTitleNote);
    }
    // Turns the int id into its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
