/*
 * Binds a dialog that asks for admin permission: a LinearLayoutCompat root holding a confirm
 * button, a close image, an icon, title and description text, and two nested linear layouts.
 * inflate creates the layout from its resource and then delegates to bind. bind finds each child
 * in order and throws with the resource name of the first missing one. rootContainer is not looked
 * up but is the root view itself, so it and getRoot return the same object.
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

public final class RequestAdminPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final LinearLayoutCompat descriptionLayout;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatImageView adminIcon;

  @NonNull
  public final LinearLayoutCompat requestAccessLayout;

  /**
   * Holds the same object as rootView, exposed publicly under a second name.
   */
  @NonNull
  public final LinearLayoutCompat rootContainer;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView titleText;

  private RequestAdminPermissionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton confirmButton, @NonNull LinearLayoutCompat descriptionLayout,
      @NonNull AppCompatImageView closeImage, @NonNull AppCompatImageView adminIcon,
      @NonNull LinearLayoutCompat requestAccessLayout, @NonNull LinearLayoutCompat rootContainer,
      @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.descriptionLayout = descriptionLayout;
    this.closeImage = closeImage;
    this.adminIcon = adminIcon;
    this.requestAccessLayout = requestAccessLayout;
    this.rootContainer = rootContainer;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestAdminPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view, so attaching is done separately and only when asked.
    View root = inflater.inflate(R.layout.dialog_request_admin_permission, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestAdminPermissionBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the throw after this block, with id naming the view that
    // was missing.
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton confirmButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.clDescription;
      LinearLayoutCompat descriptionLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.imgClose;
      AppCompatImageView closeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.imgIconAdmin;
      AppCompatImageView adminIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (adminIcon == null) {
        break missingId;
      }

      id = R.id.llRequestAccess;
      LinearLayoutCompat requestAccessLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (requestAccessLayout == null) {
        break missingId;
      }

      // The root is taken directly by cast rather than searched for, since the child lookup
      // examines the root's descendants, not the root itself.
      LinearLayoutCompat rootContainer = (LinearLayoutCompat) rootView;

      // The id is spelled tvDescriptNomal and must match the layout exactly.
      id = R.id.tvDescriptNomal;
      AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast here and once for rootContainer above, yielding the same
      // LinearLayoutCompat; a root of any other type throws ClassCastException at the earlier
      // cast.
      return new RequestAdminPermissionBinding((LinearLayoutCompat) rootView, confirmButton,
          descriptionLayout, closeImage, adminIcon, requestAccessLayout, rootContainer,
          descriptionText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
