/*
 * Configures the shared host screen for photos. It sets the photo file type, the photo success and
 * empty-folder messages, Select as the mode, and Delete as the selection policy.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.listfileinfolder

import dramevik.photovideolocker.hidephotovideo.R
import jsg.vaultcalculator.hidefile.domain.data.FileType
import jsg.garvania.hidefile.domain.data.PhotoType
import jsg.garvania.hidefile.features.main.hidefileflow.listfileinfolder.ListFileInFolderHostFragment
import app.garvania.hidefile.features.main.hidefileflow.HideFileEvent

class ListFileInFolderFragment : ListFileInFolderHostFragment() {
    /**
     * mode is typed as HideFileEvent.Select, which is narrower than the plain HideFileEvent type
     * used by selectionPolicy.
     */
    override val mode: HideFileEvent.Select = HideFileEvent.Select

    override val successMessageRes: Int = R.string.hidden_photo_message_success

    override val emptyMessageRes: Int = R.string.folder_message_no_photo

    override val fileType: FileType = PhotoType

    override val selectionPolicy: HideFileEvent = HideFileEvent.Delete
}
