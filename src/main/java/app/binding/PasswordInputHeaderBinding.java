/*
 * Holds references to the views of a password-entry screen under a ConstraintLayout root: two
 * image views, a banner container, a PasswordInputCustom, a toolbar and a message text view. bind
 * looks up each child by id in a fixed order and stops at the first absent one with a
 * NullPointerException naming it. Only a full set reaches the private constructor, so no field of
 * a returned binding is null.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.base.customviews.ads.BannerNativeContainerLayout;

import dramevik.photovideolocker.hidephotovideo.R;

import jsg.garvania.hidefile.features.passwordsetting.custom.PasswordInputCustom;

public final class PasswordInputHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from layout id appCompatImageView2, so the field name does not appear in the layout.
   */
  @NonNull
  public final AppCompatImageView ivFirst;

  /**
   * Filled from layout id img_close.
   */
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final BannerNativeContainerLayout bannerContainer;

  /**
   * The lookup result is cast to PasswordInputCustom on assignment, so the view with id
   * passwordInput must be that class or a subclass.
   */
  @NonNull
  public final PasswordInputCustom passwordInput;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvMessage;

  private PasswordInputHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFirst, @NonNull AppCompatImageView ivClose,
      @NonNull BannerNativeContainerLayout bannerContainer,
      @NonNull PasswordInputCustom passwordInput, @NonNull ConstraintLayout toolbar,
      @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.ivFirst = ivFirst;
    this.ivClose = ivClose;
    this.bannerContainer = bannerContainer;
    this.passwordInput = passwordInput;
    this.toolbar = toolbar;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordInputHeaderBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup so that a break leaves it holding the id that could not be
    // found.
    int id;
    missingId: {
      id = R.id.appCompatImageView2;
      AppCompatImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.img_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_banner_native;
      BannerNativeContainerLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      PasswordInputCustom passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new PasswordInputHeaderBinding((ConstraintLayout) rootView, ivFirst, ivClose,
          bannerContainer, passwordInput, toolbar, tvMessage);
    }
    // Only the first missing id in lookup order is reported, even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
