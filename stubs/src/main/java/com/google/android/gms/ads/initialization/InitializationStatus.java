// Stand-in for Google Mobile Ads' InitializationStatus (the ad SDK is an outside service, not rebuilt).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
