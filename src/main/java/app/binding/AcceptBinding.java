/*
 * Wraps a LinearLayoutCompat root and its one required text child, so callers get the accept view
 * as a typed field; bind finds that child or fails with the missing id's resource name.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

public final class AcceptBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView acceptButton;

  private AcceptBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView acceptButton) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup returns null, the break jumps past the return to the throw below, which reads
    // the id last assigned.
    missingId: {
      id = R.id.btnAccept;
      AppCompatTextView acceptButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a
      // LinearLayoutCompat.
      return new AcceptBinding((LinearLayoutCompat) rootView, acceptButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
