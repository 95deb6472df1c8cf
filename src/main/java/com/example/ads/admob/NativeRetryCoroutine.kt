package com.example.ads.admob

import android.app.Activity
import android.util.Log
import ads.holder.NativeAdHolder
import kotlinx.coroutines.delay
import ads.ActionType
import utils.TimeUtils

internal suspend fun AdMobManager.nativeRetryLoad(
    holder: NativeAdHolder,
    delays: List<Number>,
    activity: Activity,
    actionType: ActionType
) {
    holder.retries = holder.retries + 1
    val delaySec: Long =
        if (holder.retries >= delays.size) delays[delays.size - 1]
            .toLong() else delays[holder.retries - 1].toLong()
    delay(TimeUtils.toMillis(delaySec))

    // Skips the reload when disabled, already shown or the activity is finishing.
    if (holder.enabled && !hasLoadedBanner(holder.adPlace) && !holder.shown && !activity.isFinishing) {
        Log.i("AdmobManager", "Native retry load ${holder.retries} $actionType")
        loadNativeOf(activity, holder)
    } else {
        Log.i("AdmobManager", "Native retry not valid ${holder.retries} $actionType")
    }
}
