package jsg.vaultcalculator.hidefile.features.main.hidefileflow.videoplayer

import android.os.CountDownTimer
import android.view.View

// Hides the 10s rewind / fast-forward indicators one second after they were shown.
class HideSeekIconsTimer(private val fragment: VideoPlayerFragment) :
    CountDownTimer(1000, 1000) {

    /**
     * The tick interval equals the total length, so ticks need no work.
     */
    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        // Binding is read when the timer fires, not when it is created.
        val binding = fragment.binding
        // Each label is hidden only along with its visible animation, judged by the animation.
        if (binding.animRew.visibility == View.VISIBLE) {
            binding.tvRew10s.visibility = View.GONE
            binding.animRew.visibility = View.GONE
        }
        if (binding.animFfwd.visibility == View.VISIBLE) {
            binding.tvFfwd10s.visibility = View.GONE
            binding.animFfwd.visibility = View.GONE
        }
    }
}
