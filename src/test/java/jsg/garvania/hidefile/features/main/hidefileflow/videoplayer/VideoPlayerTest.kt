package jsg.garvania.hidefile.features.main.hidefileflow.videoplayer

import android.net.Uri
import android.os.Looper
import android.view.View
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview.ViewerHost
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A hidden video opens in the vault's player: ExoPlayer gets the file and plays; a file it can't read shows the error. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {

    @Test
    fun playerGetsTheHiddenFile() {
        val video = File(RuntimeEnvironment.getApplication().filesDir, "clip.mp4").apply { writeText("not a video") }
        val screen = VideoPlayerFragment.newInstance(video.path)
        ViewerHost.open(screen)

        val player = screen.player!!
        assertEquals(Uri.fromFile(video), player.currentMediaItem!!.localConfiguration!!.uri)
        assertTrue(player.playWhenReady)

        val error = screen.requireView().findViewById<View>(R.id.tvVideoWrong)
        val end = System.currentTimeMillis() + 10_000
        while (error.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertEquals(View.VISIBLE, error.visibility)
    }
}
