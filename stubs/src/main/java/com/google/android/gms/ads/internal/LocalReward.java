// Stand-in internals for the Google Mobile Ads SDK (an outside service, not rebuilt): the reward
// a rewarded ad grants once watched, one unit of an untyped reward.
package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class LocalReward implements RewardItem {
    private LocalReward() {
    }

    public static Runnable grantTo(OnUserEarnedRewardListener listener) {
        return () -> {
            if (listener != null) {
                listener.onUserEarnedReward(new LocalReward());
            }
        };
    }

    @Override
    public int getAmount() {
        return 1;
    }

    @Override
    public String getType() {
        return "";
    }
}
