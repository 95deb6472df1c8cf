package jsg.garvania.hidefile.features.splash

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ads.ActionType
import ads.AdFormat
import ads.event.AdEvent
import ads.event.AdEvent2
import ads.event.AdStatus
import app.viewutil.DisplayUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

@Suppress("ClassName")
class SplashActivity {
    /**
     * Each launcher runs a collector inside repeatOnLifecycle. Collection is cancelled when the
     * activity falls below the given state and restarted from scratch when it returns. A
     * SharedFlow collect never completes on its own, so this call suspends until the lifecycle is
     * destroyed.
     */
    private class LifecycleRepeatLauncher(
        private val activity: AppCompatActivity,
        private val state: Lifecycle.State,
        private val flow: SharedFlow<Any?>,
        private val splashActivity: SplashActivity
    ) {

        suspend fun invokeOnScope(scope: CoroutineScope) {
            // A new collector is built on every restart, so no collector state carries over
            // between lifecycle cycles.
            activity.repeatOnLifecycle(state) { LifecycleRepeatFlowCollector(flow, splashActivity).invokeOnScope(this) }
        }

        private class LifecycleRepeatFlowCollector(private val flow: SharedFlow<Any?>, private val splashActivity: SplashActivity) {

            suspend fun invokeOnScope(scope: CoroutineScope) {
                flow.collect(ConfigStateCollector(splashActivity))
            }
        }
    }

    private class AppOpenLifecycleLauncher(
        private val activity: AppCompatActivity,
        private val state: Lifecycle.State,
        private val flow: SharedFlow<AdStatus>,
        private val splashActivity: SplashActivity
    ) {

        suspend fun invokeOnScope(scope: CoroutineScope) {
            activity.repeatOnLifecycle(state) {
                AppOpenStateCollector(flow, splashActivity).invokeOnScope(this)
            }
        }

        private class AppOpenStateCollector(private val flow: SharedFlow<AdStatus>, private val splashActivity: SplashActivity) {

            suspend fun invokeOnScope(scope: CoroutineScope) {
                flow.collect(AppOpenNavigationHandler(splashActivity))
            }

            /**
             * Reacts only to Idle; Loading and Error emissions change nothing, so the splash keeps
             * waiting until a later Idle arrives.
             */
            private class AppOpenNavigationHandler(private val splashActivity: SplashActivity) : FlowCollector<AdStatus> {
                override suspend fun emit(value: AdStatus) {
                    when (value) {
                        AdStatus.Loading, AdStatus.Error -> {}
                        AdStatus.Idle -> {
                            showAnchoredAdsFrom(splashActivity)
                            setAdFlowActive(splashActivity, true)

                            // An ad is requested here only while the remote config reports it is
                            // not yet fetched; once fetched, this block is skipped and only the
                            // readiness check below runs.
                            if (!splashActivity.getRemoteConfigRepository().config().isFetched()) {
                                // An empty saved path selects the *_FIRST action types and the
                                // firstAdFormat setting; otherwise adFormat and the plain action
                                // types apply.
                                if (DisplayUtils.getSavedPath(splashActivity).isEmpty()) {
                                    // The config's format decides which manager shows the ad. Each
                                    // branch's action type must match the filters in
                                    // OpenResultHandler or ActionResultHandler, or the result
                                    // events are ignored.
                                    if (splashActivity.getRemoteConfigRepository().config().firstAdFormat() == AdFormat.AppOpen) {
                                        splashActivity.getAppOpenAdManager().show(splashActivity, ActionType.APP_OPEN_FIRST)
                                    } else {
                                        splashActivity.getAdsManager().showAd(splashActivity, ActionType.ACTION_OPEN_APP_FIRST, isFirst = true)
                                    }
                                } else {
                                    if (splashActivity.getRemoteConfigRepository().config().adFormat() == AdFormat.AppOpen) {
                                        splashActivity.getAppOpenAdManager().show(splashActivity, ActionType.APP_OPEN)
                                    } else {
                                        splashActivity.getAdsManager().showAd(splashActivity, ActionType.ACTION_OPEN_APP, isFirst = true)
                                    }
                                }
                            }
                            // The progress timer starts only if the view model is already ready.
                            // Readiness is set in FlagCheckHandler, so the timer does not start
                            // here if Idle arrives first.
                            if (SplashActivity.getViewModelFrom(splashActivity).isReady()) {
                                SplashActivity.startProgressTimerFrom(splashActivity)
                            }
                        }
                    }
                }
            }
        }
    }

    private class OpenResultLifecycleLauncher(
        private val activity: AppCompatActivity,
        private val state: Lifecycle.State,
        private val flow: SharedFlow<AdEvent2>,
        private val splashActivity: SplashActivity
    ) {

        suspend fun invokeOnScope(scope: CoroutineScope) {
            activity.repeatOnLifecycle(state) {
                OpenResultFlowCollector(flow, splashActivity).invokeOnScope(this)
            }
        }

        private class OpenResultFlowCollector(private val flow: SharedFlow<AdEvent2>, private val splashActivity: SplashActivity) {

            suspend fun invokeOnScope(scope: CoroutineScope) {
                flow.collect(OpenResultHandler(splashActivity))
            }

            private class OpenResultHandler(private val splashActivity: SplashActivity) : FlowCollector<AdEvent2> {
                override suspend fun emit(value: AdEvent2) {
                    when (value) {
                        is AdEvent2.Loaded -> {
                            // Only APP_OPEN and APP_OPEN_FIRST events drive the splash, so results
                            // from other app-open placements are dropped.
                            if (value.adPlaceName == ActionType.APP_OPEN || value.adPlaceName == ActionType.APP_OPEN_FIRST) {
                                SplashActivity.onAdStartedFrom(splashActivity)
                            }
                        }

                        is AdEvent2.LoadFailed -> {
                            if (value.adPlaceName == ActionType.APP_OPEN || value.adPlaceName == ActionType.APP_OPEN_FIRST) {
                                SplashActivity.onAdLoadedFrom(splashActivity)
                            }
                        }

                        is AdEvent2.Showing -> {
                            if (value.adPlaceName == ActionType.APP_OPEN || value.adPlaceName == ActionType.APP_OPEN_FIRST) {
                                SplashActivity.onNoAdFrom(splashActivity)
                            }
                        }

                        is AdEvent2.Dismissed -> {
                            if (value.adPlaceName == ActionType.APP_OPEN || value.adPlaceName == ActionType.APP_OPEN_FIRST) {
                                SplashActivity.onTimeoutFrom(splashActivity)
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    private class ActionResultLifecycleLauncher(
        private val activity: AppCompatActivity,
        private val state: Lifecycle.State,
        private val flow: SharedFlow<AdEvent>,
        private val splashActivity: SplashActivity
    ) {

        suspend fun invokeOnScope(scope: CoroutineScope) {
            activity.repeatOnLifecycle(state) {
                ActionResultFlowCollector(flow, splashActivity).invokeOnScope(this)
            }
        }

        private class ActionResultFlowCollector(private val flow: SharedFlow<AdEvent>, private val splashActivity: SplashActivity) {

            suspend fun invokeOnScope(scope: CoroutineScope) {
                flow.collect(ActionResultHandler(splashActivity))
            }

            private class ActionResultHandler(private val splashActivity: SplashActivity) : FlowCollector<AdEvent> {
                override suspend fun emit(value: AdEvent) {
                    when (value) {
                        is AdEvent.Loaded -> {
                            // Only ACTION_OPEN_APP and ACTION_OPEN_APP_FIRST events drive the
                            // splash; events for any other action type are ignored.
                            if (value.actionType == ActionType.ACTION_OPEN_APP || value.actionType == ActionType.ACTION_OPEN_APP_FIRST) {
                                SplashActivity.onAdStartedFrom(splashActivity)
                            }
                        }

                        is AdEvent.LoadFailed -> {
                            if (value.actionType == ActionType.ACTION_OPEN_APP || value.actionType == ActionType.ACTION_OPEN_APP_FIRST) {
                                SplashActivity.onAdLoadedFrom(splashActivity)
                            }
                        }

                        is AdEvent.Showing -> {
                            if (value.actionType == ActionType.ACTION_OPEN_APP || value.actionType == ActionType.ACTION_OPEN_APP_FIRST) {
                                SplashActivity.onNoAdFrom(splashActivity)
                            }
                        }

                        is AdEvent.Dismissed -> {
                            if (value.actionType == ActionType.ACTION_OPEN_APP || value.actionType == ActionType.ACTION_OPEN_APP_FIRST) {
                                SplashActivity.onTimeoutFrom(splashActivity)
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Collects the flag flow without a lifecycle wrapper, so it runs for as long as the calling
     * scope does.
     */
    private class FlagFlowCollector(private val flow: SharedFlow<Boolean>, private val splashActivity: SplashActivity) {

        suspend fun invokeOnScope(scope: CoroutineScope) {
            flow.collect(FlagCheckHandler(splashActivity))
        }

        private class FlagCheckHandler(private val splashActivity: SplashActivity) : FlowCollector<Boolean> {
            /**
             * The emitted Boolean is ignored. The first emission only marks the view model ready,
             * and every emission after that shows the offline dialog. Reordering these branches
             * would show the dialog on the very first emission.
             */
            override suspend fun emit(value: Boolean) {
                if (SplashActivity.getViewModelFrom(splashActivity).isReady()) {
                    SplashActivity.showOfflineDialogFrom(splashActivity)
                } else {
                    SplashActivity.getViewModelFrom(splashActivity).setReady(true)
                }
            }
        }
    }
}
