/*
 * Plays a downloaded video full-screen in a black-bar theme, sharing the activity's
 * BrowserViewModel. setupViews hides controls, darkens both system bars and switches to light
 * status icons. onDestroyView reverses each change. A Close event from the shared flow closes the
 * browser only while isCloseable is true.
 */
package jsg.garvania.hidefile.features.main.browser.download

import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.activityViewModels
import com.example.base.fragment.collectSharedFlow
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.features.main.browser.BrowserAction
import jsg.garvania.hidefile.features.main.browser.BrowserEvent
import jsg.garvania.hidefile.features.main.browser.BrowserViewModel
import app.viewutil.setNavigationBarColor
import app.viewutil.setStatusBarColor

class VideoPlayerFragment : BaseDownloadFragment<BrowserAction, BrowserViewModel>() {
    /**
     * Activity-scoped, so controlsVisible and events are the same instance other fragments in this
     * activity use.
     */
    override val viewModel by activityViewModels<BrowserViewModel>()

    private val windowInsetsController by lazy {
        // Built lazily on first use in setupViews, once the fragment is attached to its activity.
        WindowInsetsControllerCompat(requireActivity().window, requireActivity().window.decorView.findViewById(android.R.id.content))
    }

    override fun observeState() {
        super.observeState()

        // A Close arriving while isCloseable is false is dropped, not retried; other events are
        // ignored.
        collectSharedFlow(viewModel.events) { event ->
            when (event) {
                is BrowserEvent.Close -> if (viewModel.isCloseable.value) viewModel.close()
                else -> {}
            }
        }
    }

    override fun setupViews() {
        super.setupViews()
        viewModel.controlsVisible.value = false
        getPlayerView()?.hideController()
        requireActivity().setStatusBarColor(R.color.black)
        requireActivity().setNavigationBarColor(R.color.black)
        windowInsetsController.isAppearanceLightStatusBars = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores white bars with dark status icons and shows controls again.
        requireActivity().setStatusBarColor(R.color.white)
        requireActivity().setNavigationBarColor(R.color.white)
        windowInsetsController.isAppearanceLightStatusBars = true
        viewModel.controlsVisible.value = true
    }

    companion object {
        /**
         * The path goes to setVideoPath right after construction, before the fragment is added.
         */
        fun newInstance(videoPath: String) = VideoPlayerFragment().apply {
            setVideoPath(videoPath)
        }
    }

}
