/*
 * Configures the list host screen for videos. It sets the video file type, the video success and
 * empty-folder messages, Unhide as the mode, and Deselect as the selection policy.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.listfileinfolder

import dramevik.photovideolocker.hidephotovideo.R
import jsg.vaultcalculator.hidefile.domain.data.FileType
import jsg.garvania.hidefile.domain.data.VideoType
import jsg.garvania.hidefile.features.main.hidefileflow.listfileinfolder.ListFileInFolderListHostFragment
import app.garvania.hidefile.features.main.hidefileflow.HideFileEvent

class ListFileInFolderListFragment : ListFileInFolderListHostFragment() {
    /**
     * mode is typed as HideFileEvent.Unhide, so only that event fits here, while selectionPolicy
     * accepts any HideFileEvent.
     */
    override val mode: HideFileEvent.Unhide = HideFileEvent.Unhide

    override val successMessageRes: Int = R.string.hidden_video_message_success

    override val emptyMessageRes: Int = R.string.folder_message_no_video

    override val fileType: FileType = VideoType

    override val selectionPolicy: HideFileEvent = HideFileEvent.Deselect
}
