/*
 * Inflates or binds the item_retry_password layout, a LinearLayoutCompat holding a radio button
 * and a text view, and exposes both as typed fields. inflate creates the tree and hands it to
 * bind. bind resolves the two children by id and either builds the instance or throws with the
 * first absent id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

public final class RetryPasswordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RadioButton rbRetry;

  @NonNull
  public final AppCompatTextView tvNumber;

  private RetryPasswordItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RadioButton rbRetry, @NonNull AppCompatTextView tvNumber) {
    this.rootView = rootView;
    this.rbRetry = rbRetry;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RetryPasswordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below gives parent-derived layout parameters without
    // attaching during inflation; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_retry_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetryPasswordItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.rbRetry;
      // The plain RadioButton type is enforced by the cast on assignment, so a different view
      // class under this id throws rather than being reported as missing.
      RadioButton rbRetry = ViewBindings.findChildViewById(rootView, id);
      if (rbRetry == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      AppCompatTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new RetryPasswordItemBinding((LinearLayoutCompat) rootView, rbRetry, tvNumber);
    }
    // Example: if rbRetry is missing, the block exits at the first check, tvNumber is never looked
    // up, and only rbRetry's resource name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
