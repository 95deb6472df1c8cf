package jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits 300 ms, then hides the controls of the host and of the fragment.
 */
internal class HideAfterDelaySecond(
    private val fragment: MediaHiddenViewFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(300L)
        fragment.hostViewModel.hideControls()
        fragment.hideOverlay()
    }
}
