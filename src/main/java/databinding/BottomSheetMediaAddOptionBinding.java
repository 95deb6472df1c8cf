package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

public final class BottomSheetMediaAddOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnMediaSystem;

  @NonNull
  public final AppCompatTextView btnCollection;

  @NonNull
  public final AppCompatImageView btnClose;

  private BottomSheetMediaAddOptionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnMediaSystem, @NonNull AppCompatTextView btnCollection, @NonNull AppCompatImageView btnClose) {
    this.rootView = rootView;
    this.btnMediaSystem = btnMediaSystem;
    this.btnCollection = btnCollection;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMediaAddOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_media_add_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMediaAddOptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.btnMediaSystem;
      AppCompatTextView btnMediaSystem = ViewBindings.findChildViewById(rootView, id);
      if (btnMediaSystem == null) {
        break missingId;
      }

      id = R.id.btnCollection;
      AppCompatTextView btnCollection = ViewBindings.findChildViewById(rootView, id);
      if (btnCollection == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      return new BottomSheetMediaAddOptionBinding((LinearLayout) rootView, btnMediaSystem, btnCollection, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
