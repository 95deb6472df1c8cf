/*
 * Wraps the video player binding's bind call as a function value that maps a root view to its
 * binding.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.videoplayer

import android.view.View
import app.binding.VideoPlayerBinding as FragmentVideoPlayerBinding

object VideoPlayerBindingFunction : (View) -> FragmentVideoPlayerBinding {
    override fun invoke(p1: View): FragmentVideoPlayerBinding = FragmentVideoPlayerBinding.bind(p1)
}
