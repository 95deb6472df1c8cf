/*
 * Wraps a layout whose whole tree is a single AppCompatImageView. inflate builds it from
 * layout_item_enter_pin and passes it to bind, which needs no id lookup because the root is the
 * image itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import dramevik.photovideolocker.hidephotovideo.R;

public final class PinItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView root;

  /**
   * This is the same object as root; both fields refer to one view.
   */
  @NonNull
  public final AppCompatImageView image;

  private PinItemBinding(@NonNull final AppCompatImageView root,
      @NonNull final AppCompatImageView image) {
    this.root = root;
    this.image = image;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return root;
  }

  @NonNull
  public static PinItemBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent, final boolean attachToParent) {
    // Passing parent while not attaching lets the inflater create layout params suited to that
    // parent; the view is attached afterwards by addView, and only when attachToParent is true.
    final View root = inflater.inflate(R.layout.layout_item_enter_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinItemBinding bind(@NonNull final View rootView) {
    // A null rootView fails here with the message rootView rather than later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the root view is not an AppCompatImageView.
    final AppCompatImageView image = (AppCompatImageView) rootView;
    return new PinItemBinding((AppCompatImageView) rootView, image);
  }
}
