/*
 * Binds one row of the web history layout: a divider, a remove icon, a title and a URL text.
 * inflate creates the row from item_web_history and passes it to bind. bind finds the four
 * children and throws if any of them is absent. The remove icon is reachable through two field
 * names that hold the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

public final class HistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView removeButton;

  /**
   * Holds the same view as removeButton, under the name of the layout id removeHistory, so a
   * listener set through either name is the same listener.
   */
  public final AppCompatImageView removeHistory;  // = removeButton

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView urlText;

  private HistoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView removeButton, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView urlText) {
    this.rootView = rootView;
    this.divider = divider;
    this.removeButton = removeButton;
    this.removeHistory = removeButton;
    this.titleText = titleText;
    this.urlText = urlText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the row's
    // layout attributes without adding the row. When attachToParent is true the row is added
    // afterwards, so parent must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_web_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child id throws while the row is already attached
    // to parent.
    return bind(root);
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id.
    int id;
    missingId: {
      // The divider is found by the id divider2 and typed as a plain View.
      id = R.id.divider2;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.removeHistory;
      AppCompatImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.titleWeb;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.urlWeb;
      AppCompatTextView urlText = ViewBindings.findChildViewById(rootView, id);
      if (urlText == null) {
        break missingId;
      }

      return new HistoryItemBinding((ConstraintLayout) rootView, divider, removeButton, titleText,
          urlText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
