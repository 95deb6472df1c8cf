/*
 * Photo version of the add screen. On creation it asks the shared presenter to refresh its photo
 * list, and it lays the list out as a three-column grid with pixel spacing. When files are ready,
 * it logs their count and hides them as media. A selection change sends the Move event to the
 * presenter. Unlike the document screen, it launches no picker of its own.
 */
package garvania.hidefile.features.main.hidefileflow.fileadd

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.base.fragment.Screen
import app.ui.decoration.GridSpacingItemDecoration
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.domain.data.HiddenFileItem as FileModel
import jsg.vaultcalculator.hidefile.domain.data.FileType
import jsg.garvania.hidefile.domain.data.PhotoType
import app.garvania.hidefile.features.main.hidefileflow.HideFileEvent
import picker.PickerIntents
import app.garvania.hidefile.features.main.hidefileflow.startHiding
import app.garvania.hidefile.features.main.hidefileflow.hideMediaFiles

class PhotoAddFragment : HideFileAddFragment() {

    override val screenType: Screen = Screen.PhotoAdd

    override val fileType: FileType = PhotoType

    override val pickerIntent: Intent = PickerIntents.photoIntent()


    override fun onFilesReady(listFile: List<FileModel>) {
        // The count is sent as text, for example 4 photos gives "4".
        analytics.logEvent("hide_photo_in_list_action", mapOf("count" to listFile.size.toString()))
        // startHiding comes before hideMediaFiles, the same order every add screen uses.
        presenter.startHiding()
        presenter.hideMediaFiles(listFile)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.refreshFiles(PhotoType)
    }

    /**
     * getDimensionPixelSize rounds the dimension to whole pixels for the grid gap.
     */
    override fun createItemDecoration(): GridSpacingItemDecoration =
        GridSpacingItemDecoration(
            resources.getDimensionPixelSize(R.dimen._3sdp)
        )


    override fun createLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(context, 3)

    /**
     * Photos answer a selection change with Move, while videos send Search.
     */
    override fun onSelectionChanged() {
        presenter.sendEvent(HideFileEvent.Move)
    }


}
