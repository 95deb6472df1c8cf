/*
 * Binds a retry message layout rooted in a LinearLayoutCompat with a retry button text, an image
 * view and a message text. bind finds those three children by id and reuses the root as
 * contentLayout. It throws a NullPointerException naming the first id it cannot find; otherwise
 * the private constructor stores all four references.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

public final class RetryMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnRetry;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  /**
   * Found under R.id.ivEmailSetting, the second of the three ids bind requires below the root.
   */
  @NonNull
  public final AppCompatImageView emailSettingIcon;

  @NonNull
  public final AppCompatTextView messageText;

  private RetryMessageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnRetry, @NonNull LinearLayoutCompat contentLayout,
      @NonNull AppCompatImageView emailSettingIcon, @NonNull AppCompatTextView messageText) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.contentLayout = contentLayout;
    this.emailSettingIcon = emailSettingIcon;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RetryMessageBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.btnRetry;
      AppCompatTextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // This cast falls between the btnRetry and ivEmailSetting lookups, so a root that is not a
      // LinearLayoutCompat throws ClassCastException here instead of the missing-view exception,
      // whatever the later lookups would find.
      LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;

      id = R.id.ivEmailSetting;
      AppCompatImageView emailSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailSettingIcon == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new RetryMessageBinding((LinearLayoutCompat) rootView, btnRetry, contentLayout,
          emailSettingIcon, messageText);
    }
    // For example, a layout with btnRetry and ivEmailSetting but no tvMessage arrives here with id
    // equal to R.id.tvMessage, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
