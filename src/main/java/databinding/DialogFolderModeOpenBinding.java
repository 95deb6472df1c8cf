package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

public final class DialogFolderModeOpenBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnOpen;

  private DialogFolderModeOpenBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnOpen) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFolderModeOpenBinding bind(@NonNull View rootView) {
    int id = R.id.btnOpen;
    AppCompatTextView btnOpen = ViewBindings.findChildViewById(rootView, id);
    if (btnOpen == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new DialogFolderModeOpenBinding((LinearLayoutCompat) rootView, btnOpen);
  }
}
