/*
 * Counts down once for 1000 ms and, on finishing, hides whichever seek label and animation pair is
 * still showing.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.videoplayer

import android.os.CountDownTimer
import android.view.View

// Hides the 10s rewind / fast-forward indicators one second after they were shown.
class HideSeekIconsTimer(private val fragment: VideoPlayerFragment2<*, *>) :
    CountDownTimer(1000, 1000) {

    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        val binding = fragment.binding
        // Each side is checked by its animation's visibility, so its label is hidden only along
        // with it, and already hidden sides stay untouched.
        if (binding.rewAnimation.visibility == View.VISIBLE) {
            binding.rewLabel.visibility = View.GONE
            binding.rewAnimation.visibility = View.GONE
        }
        if (binding.ffwdAnimation.visibility == View.VISIBLE) {
            binding.ffwdLabel.visibility = View.GONE
            binding.ffwdAnimation.visibility = View.GONE
        }
    }
}
