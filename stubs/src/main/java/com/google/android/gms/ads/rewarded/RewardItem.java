// Stand-in for Google Mobile Ads' RewardItem (the ad SDK is an outside service, not rebuilt).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
