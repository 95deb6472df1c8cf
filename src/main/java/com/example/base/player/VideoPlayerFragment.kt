package com.example.base.player

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.example.base.BaseViewModel2
import event.Event
import java.io.File

/**
 * A full-screen player for one video file: the path comes in the arguments, the player starts when
 * the view is made and is released with it. Subclasses add their screen's events.
 */
abstract class VideoPlayerFragment<E : Event, VM : BaseViewModel2> : Fragment() {
    abstract val viewModel: VM

    private var playerView: PlayerView? = null
    private var player: ExoPlayer? = null

    fun getPlayerView(): PlayerView? = playerView

    fun setVideoPath(path: String) {
        arguments = (arguments ?: Bundle()).apply { putString(KEY_VIDEO_PATH, path) }
    }

    fun getVideoPath(): String? = arguments?.getString(KEY_VIDEO_PATH)

    open fun setupViews() {}

    open fun observeState() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PlayerView(inflater.context).also { playerView = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val exoPlayer = ExoPlayer.Builder(requireContext()).build()
        player = exoPlayer
        playerView?.player = exoPlayer
        getVideoPath()?.let {
            exoPlayer.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(it))))
            exoPlayer.prepare()
            exoPlayer.playWhenReady = true
        }
        setupViews()
        observeState()
    }

    override fun onDestroyView() {
        player?.release()
        player = null
        playerView = null
        super.onDestroyView()
    }

    companion object {
        private const val KEY_VIDEO_PATH = "KEY_VIDEO_PATH"
    }
}
