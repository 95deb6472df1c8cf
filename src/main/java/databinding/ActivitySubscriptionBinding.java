package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import dramevik.photovideolocker.hidephotovideo.R;

/** View binding of activity_subscription.xml. */
public final class ActivitySubscriptionBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final AppCompatImageView btnBack;
  @NonNull public final FrameLayout layoutSub1Year;
  @NonNull public final AppCompatImageView ivSlider;
  @NonNull public final AppCompatTextView tvTrialButton;
  @NonNull public final AppCompatTextView tvGetFreeTrialLabel;
  @NonNull public final AppCompatTextView tvTermsOfUse;
  @NonNull public final AppCompatTextView tvPrivacyPolicy;

  private ActivitySubscriptionBinding(@NonNull View root) {
    this.rootView = (ConstraintLayout) root;
    this.btnBack = root.findViewById(R.id.btnBack);
    this.layoutSub1Year = root.findViewById(R.id.layoutSub1Year);
    this.ivSlider = root.findViewById(R.id.ivSlider);
    this.tvTrialButton = root.findViewById(R.id.tvTrialButton);
    this.tvGetFreeTrialLabel = root.findViewById(R.id.tvGetFreeTrialLabel);
    this.tvTermsOfUse = root.findViewById(R.id.tvTermsOfUse);
    this.tvPrivacyPolicy = root.findViewById(R.id.tvPrivacyPolicy);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    return new ActivitySubscriptionBinding(rootView);
  }
}
