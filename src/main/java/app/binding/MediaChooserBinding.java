/*
 * Binds a FrameLayout-rooted tree to its three required children: one image view and two text
 * views. bind finds each child by id in declaration order and returns a populated instance, or
 * throws naming the first id it could not find. There is no inflate method, so the tree must
 * already exist when bind is called.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

public final class MediaChooserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatTextView btnCollection;

  @NonNull
  public final AppCompatTextView btnMediaSystem;

  private MediaChooserBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView btnClose,
      @NonNull AppCompatTextView btnCollection, @NonNull AppCompatTextView btnMediaSystem) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCollection = btnCollection;
    this.btnMediaSystem = btnMediaSystem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaChooserBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // A view of another class under this id fails the implicit cast on assignment with
      // ClassCastException, not the null check.
      id = R.id.btnCollection;
      AppCompatTextView btnCollection = ViewBindings.findChildViewById(rootView, id);
      if (btnCollection == null) {
        break missingId;
      }

      id = R.id.btnMediaSystem;
      AppCompatTextView btnMediaSystem = ViewBindings.findChildViewById(rootView, id);
      if (btnMediaSystem == null) {
        break missingId;
      }

      return new MediaChooserBinding((FrameLayout) rootView, btnClose, btnCollection,
          btnMediaSystem);
    }
    // Because id is reassigned before every lookup, it names exactly the view whose absence ended
    // the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
