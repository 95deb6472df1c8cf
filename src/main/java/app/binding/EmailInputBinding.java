/*
 * Holds direct references to the views of an email-entry screen whose root is a
 * LinearLayoutCompat: the back, next and auto-fill buttons, the email field, the invalid-email
 * label, the toolbar with its title, and a banner container. Instances come only from the static
 * bind method. It looks up every child by id in a fixed order and stops at the first one it cannot
 * find. Only when all eight are present does it hand them to the private constructor together, so
 * a returned binding never holds a null view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.base.customviews.ads.BannerNativeContainerLayout;

import dramevik.photovideolocker.hidephotovideo.R;

public final class EmailInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnAutoFillMail;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final AppCompatEditText edtEmail;

  /**
   * Filled from the layout id layout_banner_native, so searching the layout for "bannerContainer"
   * finds nothing.
   */
  @NonNull
  public final BannerNativeContainerLayout bannerContainer;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvEmailInvalid;

  @NonNull
  public final AppCompatTextView tvTitleBar;

  private EmailInputBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnAutoFillMail, @NonNull AppCompatImageView btnBack,
      @NonNull AppCompatTextView btnNext, @NonNull AppCompatEditText edtEmail,
      @NonNull BannerNativeContainerLayout bannerContainer, @NonNull ConstraintLayout toolbar,
      @NonNull AppCompatTextView tvEmailInvalid, @NonNull AppCompatTextView tvTitleBar) {
    this.rootView = rootView;
    this.btnAutoFillMail = btnAutoFillMail;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.edtEmail = edtEmail;
    this.bannerContainer = bannerContainer;
    this.toolbar = toolbar;
    this.tvEmailInvalid = tvEmailInvalid;
    this.tvTitleBar = tvTitleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailInputBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and overwritten before each lookup, so after a break it
    // still holds the id of the view that was not found, which the error message below reports.
    int id;
    missingId: {
      id = R.id.btnAutoFillMail;
      // ViewBindings.findChildViewById searches only below rootView, never rootView itself, and
      // returns null when rootView is not a ViewGroup. The generic result is cast to the declared
      // type on assignment, so a view of another class under this id throws ClassCastException
      // here.
      AppCompatTextView btnAutoFillMail = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoFillMail == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      AppCompatEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.layout_banner_native;
      BannerNativeContainerLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmailInvalid;
      AppCompatTextView tvEmailInvalid = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailInvalid == null) {
        break missingId;
      }

      id = R.id.tvTitleBar;
      AppCompatTextView tvTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBar == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; the cast assumes the layout root is a
      // LinearLayoutCompat and throws ClassCastException otherwise.
      return new EmailInputBinding((LinearLayoutCompat) rootView, btnAutoFillMail, btnBack, btnNext,
          edtEmail, bannerContainer, toolbar, tvEmailInvalid, tvTitleBar);
    }
    // getResourceName turns the int id into its full "package:type/entry" form, so a missing edit
    // field is reported as "...:id/edtEmail" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
