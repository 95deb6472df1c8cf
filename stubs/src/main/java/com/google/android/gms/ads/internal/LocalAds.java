// Stand-in internals for the Google Mobile Ads SDK (an outside service, not rebuilt): every load
// succeeds at once on the main looper, and a full-screen ad shown is shown and then dismissed.
package com.google.android.gms.ads.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class LocalAds {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private LocalAds() {
    }

    public static void post(Runnable action) {
        MAIN.post(action);
    }

    /** Shows a full-screen ad: shown, impression, the reward if any, then dismissed. */
    public static void show(FullScreenContentCallback callback, Runnable onShown) {
        post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (onShown != null) {
                onShown.run();
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
