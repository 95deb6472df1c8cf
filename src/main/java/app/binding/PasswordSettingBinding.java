/*
 * Binds the activity_password_setting layout, a ConstraintLayout holding a banner container, a
 * PasswordInputCustom and a message text view. The inflate overloads load the layout and pass its
 * root to bind. bind finds the three children by id and either returns a binding with all of them
 * set or throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.base.customviews.ads.BannerNativeContainerLayout;

import dramevik.photovideolocker.hidephotovideo.R;

import jsg.garvania.hidefile.features.passwordsetting.custom.PasswordInputCustom;

public final class PasswordSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerNativeContainerLayout bannerContainer;

  @NonNull
  public final PasswordInputCustom passwordInput;

  @NonNull
  public final AppCompatTextView tvMessage;

  private PasswordSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerNativeContainerLayout bannerContainer,
      @NonNull PasswordInputCustom passwordInput, @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.passwordInput = passwordInput;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no layout params from a container; this
    // suits a view later passed to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root that bind expects. It is added
    // to parent afterwards only on request, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_password_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This layout uses the camelCase id layoutBannerNative, whereas the other bindings here look
      // up layout_banner_native, so the two ids are not interchangeable.
      id = R.id.layoutBannerNative;
      BannerNativeContainerLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      PasswordInputCustom passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // All three lookups succeeded; the root must be a ConstraintLayout for this cast to pass.
      return new PasswordSettingBinding((ConstraintLayout) rootView, bannerContainer, passwordInput,
          tvMessage);
    }
    // Turns the last tried id into its resource name, e.g. "...:id/tvMessage" when the message
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
