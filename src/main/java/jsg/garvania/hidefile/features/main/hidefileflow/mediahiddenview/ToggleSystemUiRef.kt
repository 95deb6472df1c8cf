/*
 * Forwards a show-or-hide flag to the fragment's system UI toggle.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview

/**
 * Bound reference to [MediaHiddenViewFragment.toggleSystemUI].
 */
internal class ToggleSystemUiRef(private val receiver: Any?) : (Boolean) -> Unit {

    override fun invoke(showUI: Boolean) {
        (receiver as MediaHiddenViewFragment).toggleSystemUI(showUI)
    }
}
