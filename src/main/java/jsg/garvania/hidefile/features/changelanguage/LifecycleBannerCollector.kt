/*
 * Applies banner and native ad states for the change-language screen to its container view,
 * restarting collection each time the owner reaches the given lifecycle state.
 * ChangeLanguageActivity launches it with itself as both owner and activity, using the CREATED
 * state, so states are collected from creation until destroy. Only states whose action type is
 * ANCHORED_CHANGE_LANGUAGE_V2 change the view; any other state or action type is ignored.
 */
package jsg.garvania.hidefile.features.changelanguage

import ads.ActionType
import ads.event.AdState
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.viewutil.hide
import app.viewutil.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

/**
 * Collects banner ad states while [owner] is at least in [state] and applies
 * those meant for the change-language anchored banner to the activity's container.
 */
class LifecycleBannerCollector(
    private val owner: AppCompatActivity,
    private val state: Lifecycle.State,
    private val bannerStateFlow: SharedFlow<AdState>,
    private val activity: ChangeLanguageActivity
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused. repeatOnLifecycle suspends until the owner is destroyed,
     * cancelling the collector whenever the lifecycle drops below state and starting a fresh one
     * when it returns.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(state) {
            // Because this is a SharedFlow, emissions that arrive while nothing is collecting are
            // seen only as far as the flow replays them.
            bannerStateFlow.collect { adState ->
                when (adState) {
                    is AdState.Sized -> {
                        if (adState.actionType == ActionType.ANCHORED_CHANGE_LANGUAGE_V2) {
                            activity.binding.bannerNativeContainer.setAdSize(
                                adState.adType,
                                adState.bannerSize,
                                adState.templateSize
                            )
                            // The size is applied before the container becomes visible.
                            activity.binding.bannerNativeContainer.show()
                        }
                    }
                    is AdState.Hidden -> {
                        if (adState.actionType == ActionType.ANCHORED_CHANGE_LANGUAGE_V2) {
                            activity.binding.bannerNativeContainer.hide()
                        }
                    }
                    is AdState.BannerLoaded -> {
                        if (adState.actionType == ActionType.ANCHORED_CHANGE_LANGUAGE_V2) {
                            activity.binding.bannerNativeContainer.show()
                            // The container is made visible before the loaded view is attached.
                            activity.binding.bannerNativeContainer.setAdView(adState.adView)
                        }
                    }
                    is AdState.NativeLoaded -> {
                        if (adState.actionType == ActionType.ANCHORED_CHANGE_LANGUAGE_V2) {
                            activity.binding.bannerNativeContainer.show()
                            activity.binding.bannerNativeContainer.showNativeAd(
                                adState.nativeAd,
                                adState.nativeAdPlace
                            )
                        }
                    }
                    else -> Unit
                }
            }
        }
    }
}
