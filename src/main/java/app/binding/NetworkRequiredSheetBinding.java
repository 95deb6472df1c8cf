/*
 * Binds a bottom sheet layout that holds a cancel text, a content text and a reconnect text.
 * inflate builds the view from bottom_sheet_require_turn_on_network and then calls bind. bind
 * looks up the three ids in order beneath the root and throws naming the first one absent. The
 * root must be a LinearLayout, or the cast before construction throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import dramevik.photovideolocker.hidephotovideo.R;

public final class NetworkRequiredSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three fields are MaterialTextView. The cancel and reconnect entries are text views, not
   * buttons, so the caller sets any click handling on them.
   */
  @NonNull
  public final MaterialTextView cancelText;

  @NonNull
  public final MaterialTextView contentText;

  @NonNull
  public final MaterialTextView reconnectText;

  private NetworkRequiredSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView cancelText, @NonNull MaterialTextView contentText,
      @NonNull MaterialTextView reconnectText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.contentText = contentText;
    this.reconnectText = reconnectText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkRequiredSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the sheet's own root rather than parent. The
    // addView branch then needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_require_turn_on_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkRequiredSheetBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id.
    int id;
    // The layout ids use underscores, as in tv_cancel, while the Java fields use camel case, so
    // searching the layout for a field name will not find it.
    missingId: {
      id = R.id.tv_cancel;
      MaterialTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MaterialTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_reconnect;
      MaterialTextView reconnectText = ViewBindings.findChildViewById(rootView, id);
      if (reconnectText == null) {
        break missingId;
      }

      return new NetworkRequiredSheetBinding((LinearLayout) rootView, cancelText, contentText,
          reconnectText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
