/*
 * Forwards a slide offset to the fragment's exit handler through a float callback.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview

/**
 * Bound reference to [MediaHiddenViewFragment.onExitView].
 */
internal class ExitViewRef(private val receiver: Any?) : (Float) -> Unit {

    override fun invoke(slideOffset: Float) {
        (receiver as MediaHiddenViewFragment).onExitView(slideOffset)
    }
}
