/*
 * Binds an already inflated introduction item with a ConstraintLayout root, resolving one image
 * and one title text by id and throwing if either is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dramevik.photovideolocker.hidephotovideo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemIntroductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIntroduction;

  @NonNull
  public final AppCompatTextView tvIntroductionTitle;

  private ItemIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIntroduction,
      @NonNull AppCompatTextView tvIntroductionTitle) {
    this.rootView = rootView;
    this.ivIntroduction = ivIntroduction;
    this.tvIntroductionTitle = tvIntroductionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntroductionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // The ids here use snake_case while the fields use camelCase; the lookup depends only on the
      // id.
      id = R.id.iv_introduction;
      AppCompatImageView ivIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_introduction_title;
      AppCompatTextView tvIntroductionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroductionTitle == null) {
        break missingId;
      }

      // Reached only when both children were found; the root is cast to ConstraintLayout at this
      // point.
      return new ItemIntroductionBinding((ConstraintLayout) rootView, ivIntroduction,
          tvIntroductionTitle);
    }
    // Names iv_introduction if the image is missing, even when the title is missing too, because
    // the image is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
