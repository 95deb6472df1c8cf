// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (the ad SDK is an outside service, not rebuilt).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
