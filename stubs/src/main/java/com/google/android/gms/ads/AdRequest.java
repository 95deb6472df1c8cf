// Stand-in for Google Mobile Ads' AdRequest (the ad SDK is an outside service, not rebuilt).
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
