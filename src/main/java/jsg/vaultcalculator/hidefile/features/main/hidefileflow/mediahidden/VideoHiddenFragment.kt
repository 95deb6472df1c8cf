/*
 * Specializes the shared hidden-media fragment for videos by overriding its screen, its file type,
 * its string and icon resources and the HideFileEvent values used for folders, files and the file
 * list. During onCreate, once the base setup has run, it sets the item type to FILE and reports
 * VideoType to the presenter as the selected file type.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden

import android.os.Bundle
import com.example.base.fragment.Screen
import jsg.vaultcalculator.hidefile.domain.data.FileType
import jsg.vaultcalculator.hidefile.domain.data.VideoType
import app.garvania.hidefile.features.main.hidefileflow.HideFileEvent

class VideoHiddenFragment : BaseMediaHiddenFragment() {
    override val screenType get() = Screen.VideoHidden
    override val fileType: FileType get() = VideoType
    override val titleRes get() = dramevik.photovideolocker.hidephotovideo.R.string.all_video
    /**
     * Unlike the getter-backed members, this value and fileFlow are stored once per instance
     * rather than recomputed on each access.
     */
    override val folderFlow: HideFileEvent = HideFileEvent.Deselect
    override val fileFlow: HideFileEvent = HideFileEvent.Close
    override val hintRes get() = dramevik.photovideolocker.hidephotovideo.R.string.hidden_video_message_success
    override val emptyMessageRes get() = dramevik.photovideolocker.hidephotovideo.R.string.hidden_video_message_empty
    override val descriptionRes get() = dramevik.photovideolocker.hidephotovideo.R.string.hidden_video_button_add
    override val iconRes get() = dramevik.photovideolocker.hidephotovideo.R.drawable.ic_video_ilus
    override val fileListSource: HideFileEvent get() = HideFileEvent.Unhide

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setItemType(type = HiddenItemType.FILE)
        presenter.onFileTypeSelected(fileType = VideoType)
    }
}
