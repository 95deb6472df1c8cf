package ads.event

import android.app.Activity
import ads.ActionType

// The names the add preview calls the ad layer by: get the hide action's ad ready, then run it.
fun AdsManager.launchFileAction(activity: Activity, actionType: ActionType) = loadAd(activity, actionType)
fun AdsManager.launchFileActionOnce(activity: Activity, actionType: ActionType) = showAd(activity, actionType)
