package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dramevik.photovideolocker.hidephotovideo.R;

public final class VideoLinkItemBinding implements o2.a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView editNameButton;

  @NonNull
  public final AppCompatImageView checkImage;

  @NonNull
  public final AppCompatImageView thumbImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView sizeText;

  private VideoLinkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView editNameButton, @NonNull AppCompatImageView checkImage,
      @NonNull AppCompatImageView thumbImage, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView sizeText) {
    this.rootView = rootView;
    this.editNameButton = editNameButton;
    this.checkImage = checkImage;
    this.thumbImage = thumbImage;
    this.nameText = nameText;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public ConstraintLayout c() {
    return rootView;
  }

  @NonNull
  public static VideoLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLinkItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnEditName;
      AppCompatImageView editNameButton = (AppCompatImageView) o2.b_2.a(rootView, id);
      if (editNameButton == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      AppCompatImageView checkImage = (AppCompatImageView) o2.b_2.a(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      AppCompatImageView thumbImage = (AppCompatImageView) o2.b_2.a(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView nameText = (AppCompatTextView) o2.b_2.a(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvSize;
      AppCompatTextView sizeText = (AppCompatTextView) o2.b_2.a(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      return new VideoLinkItemBinding((ConstraintLayout) rootView, editNameButton, checkImage,
          thumbImage, nameText, sizeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
