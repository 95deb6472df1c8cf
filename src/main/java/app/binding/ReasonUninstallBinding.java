/*
 * Binds the activity_reason_uninstall layout, a ConstraintLayout with a title, a question icon, a
 * back button, three reason checkboxes inside a reason container, cancel and uninstall buttons in
 * a button row, and a banner container. inflate loads the layout without attaching and passes the
 * root to bind. bind looks up eleven children by id in a fixed order. On the first absent one it
 * stops and throws a NullPointerException with that id's resource name. Otherwise it passes all of
 * them to the private constructor at once, so each public field is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.base.customviews.ads.BannerNativeContainerLayout;

import dramevik.photovideolocker.hidephotovideo.R;

public final class ReasonUninstallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from layout id btnBack, so the field and id names differ.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnUninstall;

  @NonNull
  public final AppCompatCheckBox cbDifficultUse;

  @NonNull
  public final AppCompatCheckBox cbManyAds;

  @NonNull
  public final AppCompatCheckBox cbNoNeed;

  @NonNull
  public final AppCompatImageView ivQuestion;

  @NonNull
  public final BannerNativeContainerLayout bannerContainer;

  /**
   * The container for the reason checkboxes, looked up by id layoutReason.
   */
  @NonNull
  public final LinearLayoutCompat layoutReason;

  /**
   * Filled from the snake_case id ll_button_action.
   */
  @NonNull
  public final LinearLayoutCompat llButtonAction;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ReasonUninstallBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatTextView btnCancel,
      @NonNull AppCompatTextView btnUninstall, @NonNull AppCompatCheckBox cbDifficultUse,
      @NonNull AppCompatCheckBox cbManyAds, @NonNull AppCompatCheckBox cbNoNeed,
      @NonNull AppCompatImageView ivQuestion, @NonNull BannerNativeContainerLayout bannerContainer,
      @NonNull LinearLayoutCompat layoutReason, @NonNull LinearLayoutCompat llButtonAction,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.btnCancel = btnCancel;
    this.btnUninstall = btnUninstall;
    this.cbDifficultUse = cbDifficultUse;
    this.cbManyAds = cbManyAds;
    this.cbNoNeed = cbNoNeed;
    this.ivQuestion = ivQuestion;
    this.bannerContainer = bannerContainer;
    this.layoutReason = layoutReason;
    this.llButtonAction = llButtonAction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReasonUninstallBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the root receives no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReasonUninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; it is added to parent by hand
    // only on request, and a null parent then fails on addView.
    View root = inflater.inflate(R.layout.activity_reason_uninstall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReasonUninstallBinding bind(@NonNull View rootView) {
    // Stays set to the id being tried, so after a break it still names the absent view for the
    // message below.
    int id;
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnUninstall;
      AppCompatTextView btnUninstall = ViewBindings.findChildViewById(rootView, id);
      if (btnUninstall == null) {
        break missingId;
      }

      // The three checkbox ids use snake_case (cb_difficult_use, cb_many_ads, cb_no_need) while
      // their fields use camelCase. A layout rename must keep these exact strings.
      id = R.id.cb_difficult_use;
      AppCompatCheckBox cbDifficultUse = ViewBindings.findChildViewById(rootView, id);
      if (cbDifficultUse == null) {
        break missingId;
      }

      id = R.id.cb_many_ads;
      AppCompatCheckBox cbManyAds = ViewBindings.findChildViewById(rootView, id);
      if (cbManyAds == null) {
        break missingId;
      }

      id = R.id.cb_no_need;
      AppCompatCheckBox cbNoNeed = ViewBindings.findChildViewById(rootView, id);
      if (cbNoNeed == null) {
        break missingId;
      }

      id = R.id.ivQuestion;
      AppCompatImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      // Looked up by layout_banner_native; a view of another class under that id fails the cast on
      // assignment.
      id = R.id.layout_banner_native;
      BannerNativeContainerLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.layoutReason;
      LinearLayoutCompat layoutReason = ViewBindings.findChildViewById(rootView, id);
      if (layoutReason == null) {
        break missingId;
      }

      id = R.id.ll_button_action;
      LinearLayoutCompat llButtonAction = ViewBindings.findChildViewById(rootView, id);
      if (llButtonAction == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new ReasonUninstallBinding((ConstraintLayout) rootView, ivBack, btnCancel, btnUninstall,
          cbDifficultUse, cbManyAds, cbNoNeed, ivQuestion, bannerContainer, layoutReason,
          llButtonAction, tvTitle);
    }
    // Only the earliest missing id in lookup order is reported; for example, a layout without
    // btnCancel fails here naming "...:id/btnCancel" before the checkboxes are tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
