package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

public final class LayoutPinLockBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvEnterPin;

  @NonNull
  public final RecyclerView rvNumberPad;

  private LayoutPinLockBinding(@NonNull View rootView, @NonNull RecyclerView rvEnterPin,
      @NonNull RecyclerView rvNumberPad) {
    this.rootView = rootView;
    this.rvEnterPin = rvEnterPin;
    this.rvNumberPad = rvNumberPad;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPinLockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvEnterPin;
      RecyclerView rvEnterPin = ViewBindings.findChildViewById(rootView, id);
      if (rvEnterPin == null) {
        break missingId;
      }

      id = R.id.rvNumberPad;
      RecyclerView rvNumberPad = ViewBindings.findChildViewById(rootView, id);
      if (rvNumberPad == null) {
        break missingId;
      }

      return new LayoutPinLockBinding(rootView, rvEnterPin, rvNumberPad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
