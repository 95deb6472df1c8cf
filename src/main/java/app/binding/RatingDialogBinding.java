/*
 * Binds a rating dialog laid out in a ConstraintLayout: an action text, an emoji image, a
 * CustomRatingBar and four text views for messages and titles. bind resolves all seven children in
 * order and builds the binding only if each one is present; otherwise it throws with the resource
 * name of the first missing id. getRoot returns the ConstraintLayout the views were found under.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.base.customviews.ratingBar.CustomRatingBar;

import dramevik.photovideolocker.hidephotovideo.R;

public final class RatingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The action control is typed as a text view, so it is handled as an AppCompatTextView rather
   * than a Button subclass.
   */
  @NonNull
  public final AppCompatTextView rateActionText;

  @NonNull
  public final AppCompatImageView emojiImage;

  @NonNull
  public final CustomRatingBar ratingBar;

  @NonNull
  public final AppCompatTextView rateMessageText;

  @NonNull
  public final AppCompatTextView ratingForUsText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Bound from the tvTitle2 id, not from an id named after a subtitle.
   */
  @NonNull
  public final AppCompatTextView subtitleText;

  private RatingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView rateActionText, @NonNull AppCompatImageView emojiImage,
      @NonNull CustomRatingBar ratingBar, @NonNull AppCompatTextView rateMessageText,
      @NonNull AppCompatTextView ratingForUsText, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.rateActionText = rateActionText;
    this.emojiImage = emojiImage;
    this.ratingBar = ratingBar;
    this.rateMessageText = rateMessageText;
    this.ratingForUsText = ratingForUsText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here to the throw below; id is assigned before each lookup, so it
    // identifies the view that failed.
    missingId: {
      id = R.id.btnRateAction;
      AppCompatTextView rateActionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rateActionText == null) {
        break missingId;
      }

      id = R.id.imgEmoji;
      AppCompatImageView emojiImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (emojiImage == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // The cast ties this layout to the CustomRatingBar class; if the view with this id is
      // another type, a ClassCastException is thrown instead of the missing-view error.
      CustomRatingBar ratingBar = (CustomRatingBar) ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tvRateMessage;
      AppCompatTextView rateMessageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rateMessageText == null) {
        break missingId;
      }

      id = R.id.tvRatingForUs;
      AppCompatTextView ratingForUsText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingForUsText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast fails. Arguments follow the constructor's
      // positional order, where five text views share one type.
      return new RatingDialogBinding((ConstraintLayout) rootView, rateActionText, emojiImage,
          ratingBar, rateMessageText, ratingForUsText, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
