package com.example.ads.admob

import android.app.Activity
import android.util.Log
import ads.holder.BannerAdHolder
import kotlinx.coroutines.delay
import ads.ActionType
import utils.TimeUtils

internal suspend fun AdMobManager.bannerRetryLoad(
    holder: BannerAdHolder,
    delays: List<Number>,
    activity: Activity,
    actionType: ActionType
) {
    holder.retries = holder.retries + 1
    // Retry n waits delays[n-1]; past the list the last entry repeats, e.g. [5, 10] gives 5, 10,
    // 10 seconds.
    val delaySec: Long =
        if (holder.retries >= delays.size) delays[delays.size - 1]
            .toLong() else delays[holder.retries - 1].toLong()
    delay(TimeUtils.toMillis(delaySec))

    // Skips the reload once the activity is finishing.
    if (holder.enabled && !hasLoadedBanner(holder.adPlace) && !holder.shown && !activity.isFinishing) {
        Log.i("AdmobManager", "Banner retry load ${holder.retries} $actionType")
        loadBannerOf(activity, holder)
    } else {
        Log.i("AdmobManager", "Banner retry not valid ${holder.retries} $actionType")
    }
}
