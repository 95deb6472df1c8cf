package com.example.ads.admob;

import android.os.CountDownTimer;

public abstract class AdPauseTimer {
    // Disables ads for the given time and enables them again when the timer finishes.
    public static final void pauseAdsFor(long millis) {
        AdMobConfig.adsEnabled.set(false);
        new CountDownTimer(millis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Stop early once ads were enabled again elsewhere
                if (AdMobConfig.adsEnabled.get()) {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                AdMobConfig.adsEnabled.set(true);
            }

        }.start();
    }
}
