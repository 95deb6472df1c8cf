/*
 * Video version of the file-add screen: it reports the video screen and file type to the base
 * fragment, asks the presenter to load all video files as soon as it is created, and shows items
 * in a three-column grid whose header rows span the full width. Files chosen for hiding are
 * counted in an analytics event, then the presenter's selection is cleared and the files are
 * added. List changes are passed to the presenter as a Search event.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate

import jsg.vaultcalculator.hidefile.features.main.hidefileflow.fileadd.filterbydate.BaseFileAddFragment
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.example.base.fragment.Screen
import com.example.base.recyclerview.NpaGridLayoutManager
import jsg.vaultcalculator.hidefile.domain.data.FileType
import jsg.garvania.hidefile.domain.data.VideoType
import app.garvania.hidefile.features.main.hidefileflow.HideFileEvent
import app.vault.model.HeaderItem
import picker.PickerIntents
import app.garvania.hidefile.features.main.hidefileflow.clearSelection
import app.garvania.hidefile.features.main.hidefileflow.addFiles
import app.garvania.hidefile.features.main.hidefileflow.handleEvent

class VideoAddFragment : BaseFileAddFragment() {

    override val screenType: Screen get() {
        return Screen.VideoAdd
    }

    override val fileType: FileType = VideoType

    /**
     * Created once with the fragment and returned unchanged by every createPickerIntent call.
     */
    private val pickerIntent: Intent = PickerIntents.videoIntent()

    override fun showFiles(listFile: List<FileItem>) {
        analyticsManager.logEvent(
            "hide_video_in_list_action",
            mapOf("count" to listFile.size.toString())
        )
        // The selection is cleared before addFiles, so earlier choices are not kept alongside the
        // new list.
        presenter.clearSelection()
        presenter.addFiles(listFile)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate, so base initialisation comes first, then all videos are
        // requested.
        presenter.reloadAllFiles(VideoType)
    }

    override fun createLayoutManager(): NpaGridLayoutManager {
        return NpaGridLayoutManager(requireContext(), 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // A HeaderItem spans all 3 columns while each video takes 1; for example,
                    // items [header, v1, v2, v3, v4] give row one the header, row two v1 to v3,
                    // and row three v4 alone.
                    return if (listFileAdapter.items[position] is HeaderItem) 3 else 1
                }
            }
        }
    }

    override fun createPickerIntent(): Intent = pickerIntent

    override fun onItemsChanged() {
        // Video list changes send HideFileEvent.Search, while the photo screen sends Move here.
        presenter.handleEvent(HideFileEvent.Search)
    }
}
