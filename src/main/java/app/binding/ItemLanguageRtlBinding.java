/*
 * Binds the item_language_rtl layout, whose root is itself an AppCompatTextView, so rootView and
 * text are one and the same view. The layout follows the same pattern as ItemLanguageBinding:
 * inflate reads it and calls bind, which checks for null and casts without any id lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import dramevik.photovideolocker.hidephotovideo.R;

public final class ItemLanguageRtlBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView text;

  private ItemLanguageRtlBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageRtlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind runs on the layout root itself rather than on
    // parent, which inflate would return if attachToRoot were true.
    View root = inflater.inflate(R.layout.item_language_rtl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageRtlBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, since the cast below would otherwise let it through and produce a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same cast supplies both fields, so changing the layout root to a container would break
    // this line.
    AppCompatTextView text = (AppCompatTextView) rootView;

    return new ItemLanguageRtlBinding((AppCompatTextView) rootView, text);
  }
}
