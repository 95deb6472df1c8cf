/*
 * Binds a list item for a video link: a ConstraintLayout with an edit-name button, a check image,
 * a thumbnail, and name and size text. The constructor sets two public fields to each view, so
 * callers may use either name. inflate builds the item from its layout resource and passes it to
 * bind. bind resolves the five children or throws naming the first missing id.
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

public final class VideoLinkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView editNameButton;

  public final AppCompatImageView btnEditName;  // = editNameButton

  @NonNull
  public final AppCompatImageView checkImage;

  public final AppCompatImageView ivCheck;  // = checkImage

  @NonNull
  public final AppCompatImageView thumbImage;

  public final AppCompatImageView ivThumb;  // = thumbImage

  @NonNull
  public final AppCompatTextView nameText;

  /**
   * This alias is named tvTitle, but the view it holds is found by R.id.tvName, not R.id.tvTitle.
   */
  public final AppCompatTextView tvTitle;  // = nameText

  @NonNull
  public final AppCompatTextView sizeText;

  /**
   * Likewise, tvInfo holds the view found by R.id.tvSize.
   */
  public final AppCompatTextView tvInfo;  // = sizeText

  private VideoLinkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView editNameButton, @NonNull AppCompatImageView checkImage,
      @NonNull AppCompatImageView thumbImage, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView sizeText) {
    this.rootView = rootView;
    this.editNameButton = editNameButton;
    this.btnEditName = editNameButton;
    this.checkImage = checkImage;
    this.ivCheck = checkImage;
    this.thumbImage = thumbImage;
    this.ivThumb = thumbImage;
    this.nameText = nameText;
    this.tvTitle = nameText;
    this.sizeText = sizeText;
    this.tvInfo = sizeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params and leaves adding the
    // view to the next step; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_video_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLinkItemBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw below, which reports the id assigned just before it.
    missingId: {
      id = R.id.btnEditName;
      AppCompatImageView editNameButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (editNameButton == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      AppCompatImageView checkImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      AppCompatImageView thumbImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvSize;
      AppCompatTextView sizeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws; only five views are passed, and
      // the constructor copies each into both of its fields.
      return new VideoLinkItemBinding((ConstraintLayout) rootView, editNameButton, checkImage,
          thumbImage, nameText, sizeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
