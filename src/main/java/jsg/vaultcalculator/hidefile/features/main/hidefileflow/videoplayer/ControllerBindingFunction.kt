/*
 * Wraps the controller binding's bind call as a function value that turns an inflated view into
 * its binding.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.videoplayer

import android.view.View
import app.binding.PlayerControllerBinding as ControllerViewVideoPlayerBinding

object ControllerBindingFunction : (View) -> ControllerViewVideoPlayerBinding {
    override fun invoke(p1: View): ControllerViewVideoPlayerBinding = ControllerViewVideoPlayerBinding.bind(p1)
}
