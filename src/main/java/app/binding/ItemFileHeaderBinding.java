/*
 * Wraps a list header whose layout root is itself the text view. inflate builds item_file_header
 * and hands the root to bind, which casts it, so rootView and headerText are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import dramevik.photovideolocker.hidephotovideo.R;

@SuppressWarnings("unused")
public final class ItemFileHeaderBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView headerText;

  private ItemFileHeaderBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params. Attaching
    // then happens through addView, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.item_file_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileHeaderBinding bind(@NonNull View rootView) {
    // An explicit check throws NullPointerException with the message rootView, even though the
    // parameter is annotated as non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView headerText = (AppCompatTextView) rootView;

    return new ItemFileHeaderBinding((AppCompatTextView) rootView, headerText);
  }
}
