package jsg.vaultcalculator.hidefile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dramevik.photovideolocker.hidephotovideo.R;

public final class DialogVideoDownloadPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnNotShowAgain;

  @NonNull
  public final AppCompatImageView checkBoxIcon;

  @NonNull
  public final AppCompatTextView btnAccept;

  private DialogVideoDownloadPolicyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnNotShowAgain, @NonNull AppCompatImageView checkBoxIcon, @NonNull AppCompatTextView btnAccept) {
    this.rootView = rootView;
    this.btnNotShowAgain = btnNotShowAgain;
    this.checkBoxIcon = checkBoxIcon;
    this.btnAccept = btnAccept;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoDownloadPolicyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.btnNotShowAgain;
      LinearLayout btnNotShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnNotShowAgain == null) {
        break missingId;
      }

      id = R.id.checkBoxIcon;
      AppCompatImageView checkBoxIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxIcon == null) {
        break missingId;
      }

      id = R.id.btnAccept;
      AppCompatTextView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      return new DialogVideoDownloadPolicyBinding((LinearLayout) rootView, btnNotShowAgain, checkBoxIcon, btnAccept);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
