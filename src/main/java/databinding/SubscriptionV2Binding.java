package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import dramevik.photovideolocker.hidephotovideo.R;

/** View binding of activity_subscription_v2.xml. */
public final class SubscriptionV2Binding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final AppCompatImageView btnBack;
  @NonNull public final ScrollView scrollView;
  @NonNull public final AppCompatTextView tvPrice;
  @NonNull public final AppCompatTextView tvRate;
  @NonNull public final LinearLayoutCompat layoutStarRate;
  @NonNull public final LinearLayoutCompat layoutStarDownload;
  @NonNull public final AppCompatTextView tvDescription;
  @NonNull public final FrameLayout layoutSub1Year;
  @NonNull public final AppCompatImageView ivSlider;
  @NonNull public final AppCompatTextView tvSubDes;
  @NonNull public final AppCompatTextView btnSubscribe;
  @NonNull public final AppCompatTextView tvHowToCancel;
  @NonNull public final AppCompatTextView tvTermsOfUse;
  @NonNull public final AppCompatTextView tvPrivacyPolicy;
  @NonNull public final AppCompatImageView ltScrollIap;

  private SubscriptionV2Binding(@NonNull View root) {
    this.rootView = (ConstraintLayout) root;
    this.btnBack = root.findViewById(R.id.btnBack);
    this.scrollView = root.findViewById(R.id.scrollView);
    this.tvPrice = root.findViewById(R.id.tvPrice);
    this.tvRate = root.findViewById(R.id.tvRate);
    this.layoutStarRate = root.findViewById(R.id.layoutStarRate);
    this.layoutStarDownload = root.findViewById(R.id.layoutStarDownload);
    this.tvDescription = root.findViewById(R.id.tvDescription);
    this.layoutSub1Year = root.findViewById(R.id.layoutSub1Year);
    this.ivSlider = root.findViewById(R.id.ivSlider);
    this.tvSubDes = root.findViewById(R.id.tvSubDes);
    this.btnSubscribe = root.findViewById(R.id.btnSubscribe);
    this.tvHowToCancel = root.findViewById(R.id.tvHowToCancel);
    this.tvTermsOfUse = root.findViewById(R.id.tvTermsOfUse);
    this.tvPrivacyPolicy = root.findViewById(R.id.tvPrivacyPolicy);
    this.ltScrollIap = root.findViewById(R.id.ltScrollIap);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_subscription_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionV2Binding bind(@NonNull View rootView) {
    return new SubscriptionV2Binding(rootView);
  }
}
