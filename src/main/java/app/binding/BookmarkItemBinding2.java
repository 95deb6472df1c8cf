/*
 * Holds typed references to the views of the item_bookmark layout: a LinearLayoutCompat root, an
 * icon image inside a frame, a name text and a remove image. inflate builds the layout and passes
 * its root to bind, which finds each child by id once, so callers read fields instead of repeating
 * lookups. Each field is set once and is non-null, because bind throws before construction if any
 * view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import dramevik.photovideolocker.hidephotovideo.R;

public final class BookmarkItemBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeableImageView bookmarkIcon;

  @NonNull
  public final AppCompatTextView bookmarkName;

  @NonNull
  public final AppCompatImageView ivRemove;

  @NonNull
  public final FrameLayout layoutIcon;

  private BookmarkItemBinding2(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeableImageView bookmarkIcon, @NonNull AppCompatTextView bookmarkName,
      @NonNull AppCompatImageView ivRemove, @NonNull FrameLayout layoutIcon) {
    this.rootView = rootView;
    this.bookmarkIcon = bookmarkIcon;
    this.bookmarkName = bookmarkName;
    this.ivRemove = ivRemove;
    this.layoutIcon = layoutIcon;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters and bind always receives
    // the layout root rather than the parent. The view is added afterwards only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkItemBinding2 bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the first missing view.
    // Views after that one are never checked.
    int id;
    missingId: {
      id = R.id.bookmarkIcon;
      ShapeableImageView bookmarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkIcon == null) {
        break missingId;
      }

      id = R.id.bookmarkName;
      AppCompatTextView bookmarkName = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkName == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      AppCompatImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.layoutIcon;
      FrameLayout layoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat. Any other root type throws
      // ClassCastException here.
      return new BookmarkItemBinding2((LinearLayoutCompat) rootView, bookmarkIcon, bookmarkName,
          ivRemove, layoutIcon);
    }
    // Reached only through a break. Example: if ivRemove is absent, id is R.id.ivRemove and the
    // message ends in id/ivRemove.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
