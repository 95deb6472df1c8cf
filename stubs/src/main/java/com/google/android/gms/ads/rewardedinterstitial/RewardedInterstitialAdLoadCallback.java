// Stand-in for Google Mobile Ads' RewardedInterstitialAdLoadCallback (the ad SDK is an outside service, not rebuilt).
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedInterstitialAdLoadCallback extends AdLoadCallback<RewardedInterstitialAd> {
}
