// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (the ad SDK is an outside service, not rebuilt).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
