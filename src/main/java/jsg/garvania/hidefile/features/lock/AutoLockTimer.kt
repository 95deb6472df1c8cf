package jsg.garvania.hidefile.features.lock

import kotlinx.coroutines.delay

// Waits for the given time, then prompts unless an app-open ad is showing.
internal suspend fun autoLockTimer(
    millis: Long,
    lockActivity: LockActivity,
) {
    delay(millis)
    // Skipped while an app-open ad is showing, so the prompt never opens over it.
    if (!lockActivity.getAppOpenAdManager().isShowingAd()) {
        lockActivity.onPromptClicked()
    }
}
