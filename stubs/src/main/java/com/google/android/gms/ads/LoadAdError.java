// Stand-in for Google Mobile Ads' LoadAdError (the ad SDK is an outside service, not rebuilt).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
