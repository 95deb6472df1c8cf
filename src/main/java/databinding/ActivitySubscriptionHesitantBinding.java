package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import dramevik.photovideolocker.hidephotovideo.R;

/** View binding of activity_subscription_hesitant.xml. */
public final class ActivitySubscriptionHesitantBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final AppCompatImageView btnBack;
  @NonNull public final AppCompatTextView tvDescription;
  @NonNull public final LinearLayoutCompat layoutTimeOff;
  @NonNull public final FrameLayout layoutSub1Year;
  @NonNull public final AppCompatImageView ivSlider;
  @NonNull public final AppCompatTextView tvHowToCancel;
  @NonNull public final AppCompatTextView tvTermsOfUse;
  @NonNull public final AppCompatTextView tvPrivacyPolicy;

  private ActivitySubscriptionHesitantBinding(@NonNull View root) {
    this.rootView = (ConstraintLayout) root;
    this.btnBack = root.findViewById(R.id.btnBack);
    this.tvDescription = root.findViewById(R.id.tvDescription);
    this.layoutTimeOff = root.findViewById(R.id.layoutTimeOff);
    this.layoutSub1Year = root.findViewById(R.id.layoutSub1Year);
    this.ivSlider = root.findViewById(R.id.ivSlider);
    this.tvHowToCancel = root.findViewById(R.id.tvHowToCancel);
    this.tvTermsOfUse = root.findViewById(R.id.tvTermsOfUse);
    this.tvPrivacyPolicy = root.findViewById(R.id.tvPrivacyPolicy);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionHesitantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionHesitantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_subscription_hesitant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionHesitantBinding bind(@NonNull View rootView) {
    return new ActivitySubscriptionHesitantBinding(rootView);
  }
}
