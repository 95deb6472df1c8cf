/*
 * Holds references to a dialog with an OK button and a message text view placed inside a
 * ScrollView, all under a ConstraintLayout root. bind finds the three children by id in order. If
 * one is absent it stops and throws a NullPointerException naming it; otherwise it builds a
 * binding whose fields are all non-null.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

public final class ScrollMessageDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnOK;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvMessage;

  private ScrollMessageDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnOK, @NonNull ScrollView scrollView,
      @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.scrollView = scrollView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollMessageDialogBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup; after a break it holds the id of the missing view.
    int id;
    missingId: {
      id = R.id.btnOK;
      AppCompatTextView btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      // This id comes from the Material Components resources, not the app's own.
      id = com.google.android.material.R.id.scrollView;
      // The result is cast to android.widget.ScrollView on assignment, so a view of another class
      // under this id throws ClassCastException.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // All three views were found; the root must be a ConstraintLayout or this cast fails.
      return new ScrollMessageDialogBinding((ConstraintLayout) rootView, btnOK, scrollView,
          tvMessage);
    }
    // The message names only the first absent view in lookup order: the OK button, then the scroll
    // view, then the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
