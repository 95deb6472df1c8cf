/*
 * A video player fragment that shares the hide-file host view model of its parent fragment and
 * also listens to activity-wide shared events. When the main shared view model reports that
 * playback is ready, it hides the player controller if the controller is showing.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.videoplayer

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.example.base.fragment.collectSharedFlow
import jsg.garvania.hidefile.features.main.MainSharedEvent
import jsg.garvania.hidefile.features.main.MainSharedViewModel
import app.garvania.hidefile.features.main.hidefileflow.HideFileEvent
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel

class VideoPlayerFragment : BaseVideoPlayerFragment<HideFileEvent, HideFileHostViewModel>() {
    companion object {
        /**
         * The video path is set on the new instance before it is returned.
         */
        fun newInstance(videoPath: String) = VideoPlayerFragment()
            .apply { setVideoPath(videoPath) }
    }

    private val mainSharedViewModel by activityViewModels<MainSharedViewModel>()
    /**
     * Scoped to the parent fragment, so every fragment that asks with that same parent gets this
     * one instance.
     */
    override val hostViewModel by viewModels<HideFileHostViewModel>({ requireParentFragment() })

    override fun initObservers() {
        // Keeps the observers the base class sets up.
        super.initObservers()
        collectSharedFlow(mainSharedViewModel.events) { event ->
            when (event) {
                is MainSharedEvent.PlaybackReady -> {
                    // Toggling only while visible turns the toggle into a hide, and the toggle
                    // also saves the new value to preferences.
                    if (videoPlayerViewModel.controllerVisible.value) {
                        videoPlayerViewModel.toggleControllerVisible()
                    }
                }

                else -> {}
            }
        }
    }
}
