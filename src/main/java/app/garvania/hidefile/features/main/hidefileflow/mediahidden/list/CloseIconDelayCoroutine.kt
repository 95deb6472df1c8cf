/*
 * Suspending block that waits 500 ms and then sets the fragment's close icon back to
 * ic_hidden_close.
 */
package app.garvania.hidefile.features.main.hidefileflow.mediahidden.list

import dramevik.photovideolocker.hidephotovideo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Restores the close icon after a short delay.
internal class CloseIconDelayCoroutine(
    private val fragment: HiddenMediaListFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // delay is cancellable, so cancelling the scope during the wait means the icon is never
        // reset.
        delay(500L)
        fragment.emailSettingLayout.imgClose.setImageResource(R.drawable.ic_hidden_close)
    }
}
