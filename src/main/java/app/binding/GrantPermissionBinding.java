/*
 * Binds the permission guideline layout activity_guideline_grant_permission, rooted in a
 * RelativeLayout, to a button text, a content container, a status switch and a title text. Either
 * inflate overload creates the tree and delegates to bind. bind finds each child by id and builds
 * the immutable holder, or throws with the name of the missing id. Field names differ from the
 * layout ids, so the id used for each field is fixed in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import dramevik.photovideolocker.hidephotovideo.R;

public final class GrantPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView button;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final SwitchCompat statusSwitch;

  @NonNull
  public final MaterialTextView titleText;

  private GrantPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView button, @NonNull LinearLayoutCompat contentLayout,
      @NonNull SwitchCompat statusSwitch, @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.contentLayout = contentLayout;
    this.statusSwitch = statusSwitch;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attachment, the returned root is detached, and the inflater applies
   * no parent layout parameters to it.
   */
  @NonNull
  public static GrantPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrantPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guideline_grant_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Maps each field to a layout id: button comes from btn, contentLayout from content,
   * statusSwitch from switch_status_overlay and titleText from tvTitle. The first of these that is
   * missing, in that order, is the id reported.
   */
  @NonNull
  public static GrantPermissionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.btn;
      MaterialTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // This id comes from the Material library's resource class, not the app's own. The layout
      // must therefore give its container that shared content id, or the lookup fails.
      id = com.google.android.material.R.id.content;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.switch_status_overlay;
      SwitchCompat statusSwitch = ViewBindings.findChildViewById(rootView, id);
      if (statusSwitch == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new GrantPermissionBinding((RelativeLayout) rootView, button, contentLayout,
          statusSwitch, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
