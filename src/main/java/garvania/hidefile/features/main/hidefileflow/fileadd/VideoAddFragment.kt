/*
 * Video version of the add screen. On creation it refreshes the shared presenter's video list and
 * shows it in a three-column grid spaced by a pixel dimension. Files that are ready are counted in
 * an analytics event, and then the presenter starts hiding and hides them as media. A selection
 * change sends the Search event, not the Move event the photo screen sends.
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
import jsg.garvania.hidefile.domain.data.VideoType
import app.garvania.hidefile.features.main.hidefileflow.HideFileEvent
import picker.PickerIntents
import app.garvania.hidefile.features.main.hidefileflow.startHiding
import app.garvania.hidefile.features.main.hidefileflow.hideMediaFiles

class VideoAddFragment : HideFileAddFragment() {

    override val screenType: Screen = Screen.VideoAdd

    override val pickerIntent: Intent = PickerIntents.videoIntent()

    override val fileType: FileType = VideoType

    override fun onFilesReady(listFile: List<FileModel>) {
        // The size goes in as a string, for example 2 videos logs "2".
        analytics.logEvent("hide_video_in_list_action", mapOf("count" to listFile.size.toString()))
        // The hiding state is started before the media hide call, matching the other add screens.
        presenter.startHiding()
        presenter.hideMediaFiles(
            listFile
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.refreshFiles(VideoType)
    }

    override fun createItemDecoration(): GridSpacingItemDecoration =
        GridSpacingItemDecoration(
            resources.getDimensionPixelSize(R.dimen._3sdp)
        )


    /**
     * Three columns; the spacing comes from createItemDecoration.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(context, 3)

    override fun onSelectionChanged() {
        // Search is the only event this screen sends on a selection change.
        presenter.sendEvent(HideFileEvent.Search)
    }

}
