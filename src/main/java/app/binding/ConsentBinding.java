/*
 * Wraps the consent layout's accept button, the not-show-again control and a check box icon as
 * typed fields. bind looks up the three ids in order under a root the caller supplies and throws
 * naming the first one absent. Otherwise it casts the root to LinearLayoutCompat and stores all
 * the references as they are.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import dramevik.photovideolocker.hidephotovideo.R;

public final class ConsentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton acceptButton;

  /**
   * Typed as a LinearLayoutCompat container rather than a button, even though it is bound from
   * btnNotShowAgain. checkBoxIcon is a separate view found by its own id.
   */
  @NonNull
  public final LinearLayoutCompat notShowAgainButton;

  @NonNull
  public final AppCompatImageView checkBoxIcon;

  private ConsentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton acceptButton, @NonNull LinearLayoutCompat notShowAgainButton,
      @NonNull AppCompatImageView checkBoxIcon) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.notShowAgainButton = notShowAgainButton;
    this.checkBoxIcon = checkBoxIcon;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id.
    int id;
    // Lookup order is btnAccept, btnNotShowAgain, ivCheckBox. If the last two are both absent,
    // only btnNotShowAgain is reported, because the first break ends the search.
    missingId: {
      id = R.id.btnAccept;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.btnNotShowAgain;
      LinearLayoutCompat notShowAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (notShowAgainButton == null) {
        break missingId;
      }

      id = R.id.ivCheckBox;
      AppCompatImageView checkBoxIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxIcon == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails here with ClassCastException, after all
      // three lookups have passed.
      return new ConsentBinding((LinearLayoutCompat) rootView, acceptButton, notShowAgainButton,
          checkBoxIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
