package jsg.vaultcalculator.hidefile.features.main.hidefileflow.videoplayer

import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.base.BaseViewModel2
import com.example.base.fragment.collectSharedFlow
import com.example.base.fragment.collectStateFlow
import dramevik.photovideolocker.hidephotovideo.R
import event.Event
import jsg.garvania.hidefile.features.main.hidefileflow.videoplayer.VideoPlayerEvent
import jsg.garvania.hidefile.features.main.hidefileflow.videoplayer.VideoPlayerViewModel
import java.io.File

/**
 * The full-screen player over media3 ExoPlayer that the vault's player extends: plays the file
 * given by [setVideoPath]; skips 10 s with a short hint; the speaker and loop keys keep their
 * state in [VideoPlayerViewModel]; the close key goes back through the host view model.
 */
abstract class VideoPlayerFragment2<E : Event, HVM : BaseViewModel2> : Fragment(R.layout.video_player) {

    abstract val hostViewModel: HVM

    val binding by viewBinding(VideoPlayerBindingFunction)

    protected val videoPlayerViewModel: VideoPlayerViewModel by viewModels()

    var player: ExoPlayer? = null
        private set

    private var hideSeekIcons: HideSeekIconsTimer? = null

    fun setVideoPath(path: String) {
        arguments = (arguments ?: Bundle()).apply { putString(KEY_VIDEO_PATH, path) }
    }

    fun getVideoPath(): String? = arguments?.getString(KEY_VIDEO_PATH)

    fun getPlayerView(): PlayerView? = view?.let { binding.playerView as PlayerView }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val exoPlayer = ExoPlayer.Builder(requireContext())
            .setSeekBackIncrementMs(SEEK_MS)
            .setSeekForwardIncrementMs(SEEK_MS)
            .build()
        player = exoPlayer
        val playerView = binding.playerView as PlayerView
        playerView.player = exoPlayer
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                binding.wrongVideoIcon.visibility = View.VISIBLE
                binding.wrongVideoLabel.visibility = View.VISIBLE
            }
        })
        getVideoPath()?.let { exoPlayer.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(it)))) }
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true

        val controller = ControllerBindingFunction(playerView.findViewById<View>(R.id.groupController).parent as View)
        controller.fastForwardButton.setOnClickListener {
            exoPlayer.seekForward()
            showSeekHint(binding.ffwdAnimation, binding.ffwdLabel)
        }
        controller.rewindButton.setOnClickListener {
            exoPlayer.seekBack()
            showSeekHint(binding.rewAnimation, binding.rewLabel)
        }
        controller.speakerButton.setOnClickListener { videoPlayerViewModel.toggleControllerVisible() }
        controller.loopButton.setOnClickListener { videoPlayerViewModel.toggleOrientationLock() }
        controller.fullScreenButton.setOnClickListener {
            val landscape = requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            videoPlayerViewModel.sendChangeOrientation(
                if (landscape) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            )
        }
        binding.closeButton.setOnClickListener { hostViewModel.onBack() }
        initObservers()
    }

    open fun initObservers() {
        // The speaker key mutes (its state is stored as the mute setting); the loop key repeats.
        collectStateFlow(videoPlayerViewModel.controllerVisible) { muted ->
            player?.volume = if (muted) 0f else 1f
        }
        collectStateFlow(videoPlayerViewModel.orientationLocked) { loop ->
            player?.repeatMode = if (loop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        }
        collectSharedFlow(videoPlayerViewModel.events) { event ->
            when (event) {
                is VideoPlayerEvent.ChangeOrientation -> requireActivity().requestedOrientation = event.activityOrientation
                is VideoPlayerEvent.StopPlayback -> player?.pause()
                else -> Unit
            }
        }
    }

    private fun showSeekHint(animation: View, label: View) {
        animation.visibility = View.VISIBLE
        label.visibility = View.VISIBLE
        hideSeekIcons?.cancel()
        hideSeekIcons = HideSeekIconsTimer(this).also { it.start() }
    }

    override fun onStop() {
        player?.pause()
        super.onStop()
    }

    override fun onDestroyView() {
        hideSeekIcons?.cancel()
        (binding.playerView as PlayerView).player = null
        player?.release()
        player = null
        super.onDestroyView()
    }

    companion object {
        private const val KEY_VIDEO_PATH = "video_path"
        private const val SEEK_MS = 10_000L
    }
}
