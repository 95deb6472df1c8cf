/*
 * Binds the permission guide dialog inflated from dialog_permission_guide_finger, which has a
 * confirm button, a title and a close icon. inflate creates the view and calls bind, which looks
 * up the three children and reuses the root as the container field. The holder exists only when
 * every child is present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

public final class PermissionGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Read from the view with id content_title, not contentTitle.
   */
  @NonNull
  public final AppCompatTextView contentTitle;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Refers to the same view as rootView; no child lookup supplies it.
   */
  @NonNull
  public final LinearLayoutCompat container;

  private PermissionGuideBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatTextView contentTitle,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayoutCompat container) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.contentTitle = contentTitle;
    this.ivClose = ivClose;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With attachToParent false the parent only supplies layout params; with true, a null parent
   * fails at addView.
   */
  @NonNull
  public static PermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_permission_guide_finger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.content_title;
      AppCompatTextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast happens after the three lookups, so a missing child is reported before a wrong
      // root type causes ClassCastException.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      return new PermissionGuideBinding((LinearLayoutCompat) rootView, btnConfirm, contentTitle,
          ivClose, container);
    }
    // Example: with btnConfirm present and content_title absent, the break leaves id at
    // R.id.content_title and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
