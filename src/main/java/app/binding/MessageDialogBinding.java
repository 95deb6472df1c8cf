/*
 * Binds an existing LinearLayoutCompat root to an OK text and a message text, using the btnOK and
 * tvMessage ids that LottieDialogBinding also uses. Any root that passes LottieDialogBinding.bind
 * also passes this bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

public final class MessageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final AppCompatTextView messageText;

  private MessageDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnOk, @NonNull AppCompatTextView messageText) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnOK is checked first, so when both ids are absent the message names btnOK, not
      // tvMessage.
      id = R.id.btnOK;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root. Any other root type throws ClassCastException
      // here, even when both children were found.
      return new MessageDialogBinding((LinearLayoutCompat) rootView, btnOk, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
