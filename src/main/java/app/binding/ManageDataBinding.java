/*
 * Gives typed access to the views of the activity_manage_data layout. The one-argument inflate
 * forwards to the three-argument one with no parent. That version inflates the layout, optionally
 * adds the root to parent, and passes it to bind. bind looks up thirteen children by id in a fixed
 * order and throws NullPointerException naming the first absent id, so a returned object never
 * holds a null field.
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

import dramevik.photovideolocker.hidephotovideo.R;

@SuppressWarnings("unused")
public final class ManageDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View. Nothing here beyond its presence is required of it.
   */
  @NonNull
  public final View bgLoading;

  @NonNull
  public final AppCompatImageView btnBack;

  /**
   * Both clear rows are typed as ConstraintLayout, not as button widgets, so any listener goes on
   * the whole row.
   */
  @NonNull
  public final ConstraintLayout btnClearCache;

  @NonNull
  public final ConstraintLayout btnClearData;

  @NonNull
  public final AppCompatImageView icLead;

  @NonNull
  public final AppCompatImageView icLeadData;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvClearCache;

  @NonNull
  public final AppCompatTextView tvClearData;

  @NonNull
  public final AppCompatTextView tvDeleting;

  @NonNull
  public final AppCompatTextView tvSizeCache;

  @NonNull
  public final AppCompatTextView tvSizeData;

  @NonNull
  public final AppCompatTextView tvTitleBar;

  private ManageDataBinding(@NonNull ConstraintLayout rootView, @NonNull View bgLoading,
      @NonNull AppCompatImageView btnBack, @NonNull ConstraintLayout btnClearCache,
      @NonNull ConstraintLayout btnClearData, @NonNull AppCompatImageView icLead,
      @NonNull AppCompatImageView icLeadData, @NonNull ConstraintLayout toolbar,
      @NonNull AppCompatTextView tvClearCache, @NonNull AppCompatTextView tvClearData,
      @NonNull AppCompatTextView tvDeleting, @NonNull AppCompatTextView tvSizeCache,
      @NonNull AppCompatTextView tvSizeData, @NonNull AppCompatTextView tvTitleBar) {
    this.rootView = rootView;
    this.bgLoading = bgLoading;
    this.btnBack = btnBack;
    this.btnClearCache = btnClearCache;
    this.btnClearData = btnClearData;
    this.icLead = icLead;
    this.icLeadData = icLeadData;
    this.toolbar = toolbar;
    this.tvClearCache = tvClearCache;
    this.tvClearData = tvClearData;
    this.tvDeleting = tvDeleting;
    this.tvSizeCache = tvSizeCache;
    this.tvSizeData = tvSizeData;
    this.tvTitleBar = tvTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a parent. Because
   * attachToParent is false, no addView call follows.
   */
  @NonNull
  public static ManageDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When it is true, parent.addView runs and
   * needs a real parent.
   */
  @NonNull
  public static ManageDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself, which bind then
    // casts to ConstraintLayout. With true, the returned view would be the parent.
    View root = inflater.inflate(R.layout.activity_manage_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in declared order. For example, if both icLead and tvSizeData are absent, the
   * exception names icLead because its lookup runs first.
   */
  @NonNull
  public static ManageDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.bgLoading;
      View bgLoading = ViewBindings.findChildViewById(rootView, id);
      if (bgLoading == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClearCache;
      ConstraintLayout btnClearCache = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCache == null) {
        break missingId;
      }

      id = R.id.btnClearData;
      ConstraintLayout btnClearData = ViewBindings.findChildViewById(rootView, id);
      if (btnClearData == null) {
        break missingId;
      }

      id = R.id.icLead;
      AppCompatImageView icLead = ViewBindings.findChildViewById(rootView, id);
      if (icLead == null) {
        break missingId;
      }

      id = R.id.icLeadData;
      AppCompatImageView icLeadData = ViewBindings.findChildViewById(rootView, id);
      if (icLeadData == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvClearCache;
      AppCompatTextView tvClearCache = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tvClearData;
      AppCompatTextView tvClearData = ViewBindings.findChildViewById(rootView, id);
      if (tvClearData == null) {
        break missingId;
      }

      id = R.id.tvDeleting;
      AppCompatTextView tvDeleting = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleting == null) {
        break missingId;
      }

      id = R.id.tvSizeCache;
      AppCompatTextView tvSizeCache = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeCache == null) {
        break missingId;
      }

      id = R.id.tvSizeData;
      AppCompatTextView tvSizeData = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeData == null) {
        break missingId;
      }

      id = R.id.tvTitleBar;
      AppCompatTextView tvTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBar == null) {
        break missingId;
      }

      // The root cast comes last. A non-ConstraintLayout root fails here with ClassCastException,
      // after all thirteen lookups have passed.
      return new ManageDataBinding((ConstraintLayout) rootView, bgLoading, btnBack, btnClearCache,
          btnClearData, icLead, icLeadData, toolbar, tvClearCache, tvClearData, tvDeleting,
          tvSizeCache, tvSizeData, tvTitleBar);
    }
    // id still holds the failed lookup's id. getResourceName turns it into the full
    // package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
