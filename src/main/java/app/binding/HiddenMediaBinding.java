/*
 * Gives typed access to the hidden-media screen, a ConstraintLayout holding a media RecyclerView,
 * an add button, delete, move and unhide actions, an empty-state group, a progress bar, a banner
 * container and two included sub-layouts. bind resolves fourteen children in a fixed order. The
 * two included children are passed to their own binding classes, and the results are stored as
 * nested bindings. Only when every lookup succeeds does bind call the private constructor;
 * otherwise it throws, naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.base.customviews.ads.BannerNativeContainerLayout;
import com.google.android.material.button.MaterialButton;

import dramevik.photovideolocker.hidephotovideo.R;

public final class HiddenMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addButton;

  @NonNull
  public final MaterialButton addEmptyButton;

  @NonNull
  public final ConstraintLayout actionButtonLayout;

  @NonNull
  public final AppCompatTextView deleteButton;

  /**
   * A ConstraintLayout Group controls properties such as visibility for the views it references
   * and has no children of its own.
   */
  @NonNull
  public final Group emptyContainerGroup;

  /**
   * Nested binding for an included layout; its views are reached through this object rather than
   * through fields here.
   */
  @NonNull
  public final EmailSettingBinding emailSettingInclude;

  @NonNull
  public final RetryMessageBinding backupErrorInclude;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final BannerNativeContainerLayout bannerNativeLayout;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final AppCompatTextView moveButton;

  @NonNull
  public final AppCompatTextView noMediaText;

  @NonNull
  public final RecyclerView hiddenMediaList;

  @NonNull
  public final AppCompatTextView unHideButton;

  /**
   * Parameter order differs from the lookup order in bind, and several parameters share a type. A
   * swapped argument would therefore still compile, so check positions when adding a view.
   */
  private HiddenMediaBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView addButton,
      @NonNull MaterialButton addEmptyButton, @NonNull AppCompatTextView deleteButton,
      @NonNull AppCompatTextView moveButton, @NonNull AppCompatTextView unHideButton,
      @NonNull ConstraintLayout actionButtonLayout, @NonNull Group emptyContainerGroup,
      @NonNull EmailSettingBinding emailSettingInclude, @NonNull RetryMessageBinding backupErrorInclude,
      @NonNull AppCompatImageView emptyImage, @NonNull BannerNativeContainerLayout bannerNativeLayout,
      @NonNull ProgressBar loadingProgressBar, @NonNull RecyclerView hiddenMediaList,
      @NonNull AppCompatTextView noMediaText) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addEmptyButton = addEmptyButton;
    this.deleteButton = deleteButton;
    this.moveButton = moveButton;
    this.unHideButton = unHideButton;
    this.actionButtonLayout = actionButtonLayout;
    this.emptyContainerGroup = emptyContainerGroup;
    this.emailSettingInclude = emailSettingInclude;
    this.backupErrorInclude = backupErrorInclude;
    this.emptyImage = emptyImage;
    this.bannerNativeLayout = bannerNativeLayout;
    this.loadingProgressBar = loadingProgressBar;
    this.hiddenMediaList = hiddenMediaList;
    this.noMediaText = noMediaText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HiddenMediaBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block to the throw at its end. Because id is set just
    // before each lookup, the message names the first view missing in this order. For example, if
    // btnAdd is found but btnAddEmpty is not, id equals R.id.btnAddEmpty when the break runs.
    missingId: {
      id = R.id.btnAdd;
      AppCompatImageView addButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.btnAddEmpty;
      MaterialButton addEmptyButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (addEmptyButton == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      AppCompatTextView deleteButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.btnMove;
      AppCompatTextView moveButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (moveButton == null) {
        break missingId;
      }

      id = R.id.btnUnHide;
      AppCompatTextView unHideButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (unHideButton == null) {
        break missingId;
      }

      id = R.id.clActionButton;
      ConstraintLayout actionButtonLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionButtonLayout == null) {
        break missingId;
      }

      id = R.id.grContainerViewEmpty;
      Group emptyContainerGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (emptyContainerGroup == null) {
        break missingId;
      }

      id = R.id.includeEmailSetting;
      // The included layout's root is first found as a plain View. Only once it is known to exist
      // is it handed to EmailSettingBinding.bind, which builds the nested binding from that root.
      View includeEmailSetting = ViewBindings.findChildViewById(rootView, id);
      if (includeEmailSetting == null) {
        break missingId;
      }
      EmailSettingBinding emailSettingInclude = EmailSettingBinding.bind(includeEmailSetting);

      id = R.id.includebackupError;
      View includebackupError = ViewBindings.findChildViewById(rootView, id);
      if (includebackupError == null) {
        break missingId;
      }
      // Same two-step pattern as the email-setting include: look up the included root, then bind
      // it with its own binding class.
      RetryMessageBinding backupErrorInclude = RetryMessageBinding.bind(includebackupError);

      id = R.id.ivEmpty;
      AppCompatImageView emptyImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.layoutBannerNative;
      BannerNativeContainerLayout bannerNativeLayout = (BannerNativeContainerLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerNativeLayout == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.rvListHiddenMedia;
      RecyclerView hiddenMediaList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (hiddenMediaList == null) {
        break missingId;
      }

      id = R.id.tvNoMedia;
      AppCompatTextView noMediaText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (noMediaText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout;
      // all lookups have already succeeded by this point.
      return new HiddenMediaBinding((ConstraintLayout) rootView, addButton, addEmptyButton,
          deleteButton, moveButton, unHideButton, actionButtonLayout, emptyContainerGroup,
          emailSettingInclude, backupErrorInclude, emptyImage, bannerNativeLayout, loadingProgressBar,
          hiddenMediaList, noMediaText);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
