/*
 * Builds an AdLoader for the holder's ad unit without starting it; the request begins only when a
 * load method is called on the returned loader.
 */
package com.example.ads.admob

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAd
import ads.holder.NativeAdHolder
import ads.ActionType
import model.NativeEvent
import com.google.android.gms.ads.nativead.NativeAdOptions

internal fun AdMobManager.nativeLoad(
    activity: Activity,
    holder: NativeAdHolder,
    event: NativeEvent,
    actionType: ActionType
): AdLoader {
    // A loaded NativeAd is stored in the holder and emitted together with the event. Failures and
    // clicks go to NativeListener, which decides on retries.
    return AdLoader.Builder(activity, holder.getAdPlace().adUnitId())
        .forNativeAd { ad: NativeAd ->
            Log.i("AdmobManager", "Native loaded $actionType")
            holder.setNativeAd(ad)
            emitNativeAdOf(ad, event)
        }
        .withAdListener(NativeListener(actionType, holder, this, activity))
        .withNativeAdOptions(
            NativeAdOptions.Builder()
                .setRequestCustomMuteThisAd(true)
                .setAdChoicesPlacement(1)
                .build()
        )
        .build()
}
