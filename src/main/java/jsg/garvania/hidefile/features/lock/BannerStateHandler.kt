/*
 * Reacts to banner and native ad states for the lock screen by showing, sizing, filling or hiding
 * the activity's layoutBannerNative container. Each state is checked against
 * ActionType.ANCHORED_LOCK_SCREEN, so states for other placements pass through without effect. It
 * serves as the collector in collectBannerState, which restarts it with the lifecycle.
 */
package jsg.garvania.hidefile.features.lock

import ads.event.AdState
import ads.ActionType
import app.viewutil.hide
import app.viewutil.show
import kotlinx.coroutines.flow.FlowCollector

class BannerStateHandler(
    private val activity: LockActivity,
) : FlowCollector<AdState> {

    override suspend fun emit(state: AdState) {
        when (state) {
            is AdState.Loaded -> {
                if (state.action == ActionType.ANCHORED_LOCK_SCREEN) {
                    state.run {
                        // The size is set before show, so the container appears with the width,
                        // height and adSize carried by the Loaded state.
                        activity.getBinding().layoutBannerNative.setAdSize(width, height, adSize)
                        activity.getBinding().layoutBannerNative.show()
                    }
                }
            }

            is AdState.Hidden -> {
                if (state.action == ActionType.ANCHORED_LOCK_SCREEN) {
                    activity.getBinding().layoutBannerNative.hide()
                }
            }

            is AdState.BannerShown -> {
                if (state.action == ActionType.ANCHORED_LOCK_SCREEN) {
                    activity.getBinding().layoutBannerNative.show()
                    activity.getBinding().layoutBannerNative.setAdView(state.view)
                }
            }

            is AdState.NativeShown -> {
                if (state.action == ActionType.ANCHORED_LOCK_SCREEN) {
                    activity.getBinding().layoutBannerNative.show()
                    activity.getBinding().layoutBannerNative
                        .showNativeAd(state.view, state.smallTemplateEnabled)
                }
            }
        }
    }
}
