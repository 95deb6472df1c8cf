// Stand-in for Google Mobile Ads' RewardedAdLoadCallback (the ad SDK is an outside service, not rebuilt).
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
