/*
 * After a 600 ms pause, shows a MessageDialog with the move-success string, using the given
 * fragment's child fragment manager.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.listfileinfolder

import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.features.main.hidefileflow.listfileinfolder.BaseListFileInFolderFragment
import app.garvania.hidefile.dialog.MessageDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private class MoveSuccessMessage(
    private val fragment: BaseListFileInFolderFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // delay is cancellable, so cancelling the calling coroutine during the pause means no
        // dialog is shown.
        delay(600)
        val dialog = MessageDialog.create(
            message = fragment.getString(R.string.folder_message_move_photo_success)
        )
        // The dialog is added under the tag MessageDialog, which lets it be found again through
        // childFragmentManager.
        dialog.show(fragment.childFragmentManager, "MessageDialog")
    }
}
