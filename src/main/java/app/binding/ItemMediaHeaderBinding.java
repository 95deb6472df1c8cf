/*
 * Binds a media section header made of a selection icon and a category title. inflate creates it
 * from item_media_header and passes the root to bind, which requires both children and throws when
 * either is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import dramevik.photovideolocker.hidephotovideo.R;

public final class ItemMediaHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivSelected;

  /**
   * Filled from the view with id tv_category_name; the field name differs from the id, so
   * searching the layout for tvCategoryName finds nothing.
   */
  @NonNull
  public final MaterialTextView tvCategoryName;

  private ItemMediaHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivSelected, @NonNull MaterialTextView tvCategoryName) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a nullable parent, but attachToParent true needs a real one, since addView is called on
   * it.
   */
  @NonNull
  public static ItemMediaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.ivSelected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // If ivSelected was found but this view is absent, id already points here, so the message
      // names tv_category_name.
      id = R.id.tv_category_name;
      MaterialTextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      return new ItemMediaHeaderBinding((FrameLayout) rootView, ivSelected, tvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
