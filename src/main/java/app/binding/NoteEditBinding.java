/*
 * Holds the same five fields as NoteAddBinding but offers only bind, so it works on a view
 * inflated elsewhere, and no layout resource is referenced here. bind requires btnBack, btnSave,
 * edtContent, titleToolbar and toolbar under a ConstraintLayout root, and throws
 * NullPointerException naming the first of them that is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

@SuppressWarnings("unused")
public final class NoteEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnSave;

  @NonNull
  public final AppCompatEditText edtContent;

  @NonNull
  public final AppCompatTextView titleToolbar;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Private, so the only way to get an instance is bind, after all five lookups have returned
   * non-null.
   */
  private NoteEditBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnBack,
      @NonNull AppCompatImageView btnSave, @NonNull AppCompatEditText edtContent,
      @NonNull AppCompatTextView titleToolbar, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.edtContent = edtContent;
    this.titleToolbar = titleToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must pass a ConstraintLayout root. Another root type passes the lookups and then
   * throws ClassCastException at the constructor call.
   */
  @NonNull
  public static NoteEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edtContent;
      AppCompatEditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.titleToolbar;
      AppCompatTextView titleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new NoteEditBinding((ConstraintLayout) rootView, btnBack, btnSave, edtContent,
          titleToolbar, toolbar);
    }
    // Runs only after a break. For example, a missing titleToolbar yields a message ending in
    // package:id/titleToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
