package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

/** Views of layout/dialog_message_password_success.xml. */
public final class DialogMessagePasswordSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvPassword;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView tvMessageNote;

  @NonNull
  public final AppCompatTextView btnOK;

  private DialogMessagePasswordSuccessBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvPassword, @NonNull View divider, @NonNull AppCompatTextView tvMessageNote, @NonNull AppCompatTextView btnOK) {
    this.rootView = rootView;
    this.tvPassword = tvPassword;
    this.divider = divider;
    this.tvMessageNote = tvMessageNote;
    this.btnOK = btnOK;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessagePasswordSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_message_password_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessagePasswordSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvPassword;
      AppCompatTextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvMessageNote;
      AppCompatTextView tvMessageNote = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageNote == null) {
        break missingId;
      }

      id = R.id.btnOK;
      AppCompatTextView btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      return new DialogMessagePasswordSuccessBinding((LinearLayout) rootView, tvPassword, divider, tvMessageNote, btnOK);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
