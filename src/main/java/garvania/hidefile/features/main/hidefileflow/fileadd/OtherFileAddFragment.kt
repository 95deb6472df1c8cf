/*
 * Hides documents of any type. On first creation it launches the system picker, turns the returned
 * URIs into file paths, keeps only the presenter's files whose path2 is in that set, and hides
 * them; if nothing matches, it navigates back. When the selection changes, it opens the
 * presenter's current file in an outside app through a chooser. The openPending flag holds from
 * that launch until the result returns.
 */
package garvania.hidefile.features.main.hidefileflow.fileadd

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.base.fragment.Screen
import app.ui.decoration.SpacingItemDecoration
import app.viewutil.setSpacing
import dramevik.photovideolocker.hidephotovideo.R
import java.io.File
import jsg.garvania.hidefile.domain.data.HiddenFileItem as FileModel
import jsg.vaultcalculator.hidefile.domain.data.FileType
import jsg.garvania.hidefile.domain.data.HiddenDocument as OtherFileModel
import jsg.garvania.hidefile.domain.data.OtherType
import picker.PickerIntents
import app.logging.FileUriResolver
import utils.FilePathResolver
import app.garvania.hidefile.features.main.hidefileflow.currentOpenFile
import app.garvania.hidefile.features.main.hidefileflow.hideOtherFiles
import app.garvania.hidefile.features.main.hidefileflow.setOpenedFile
import app.garvania.hidefile.features.main.hidefileflow.startHiding

class OtherFileAddFragment : HideFileAddFragment() {

    override val screenType: Screen = Screen.OtherFileAdd

    override val pickerIntent: Intent = PickerIntents.otherFilesIntent()

    override val fileType: FileType = OtherType

    /**
     * True from the chooser launch until onFileResult, so repeated selection changes cannot stack
     * choosers.
     */
    private var openPending = false
    private val openLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onFileResult(it) }

    /** The system's document picker, started as the screen opens: the documents picked are hidden. */
    private val pickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        // Gathers both shapes of picker result: a single pick arrives in data, a multi-pick as
        // clipData with itemCount entries, for example 3. A URI present in both places is
        // harmless, since paths are only used for membership below.
        val uris = listOfNotNull(data?.data) + List(data?.clipData?.itemCount ?: 0) { data!!.clipData!!.getItemAt(it).uri }
        // URIs the resolver cannot map to a path are dropped silently.
        val paths = uris.mapNotNull { FilePathResolver.getPath(requireContext(), it) }
        // Only files already in presenter.allFiles when the result arrives can match; a picked
        // path missing from that list is ignored.
        val picked = presenter.allFiles.filter { it.path2 in paths }
        // Both a cancelled picker and a pick with no matching file leave the screen.
        if (picked.isEmpty()) presenter.navigateBack() else onFilesReady(picked)
    }

    override fun onSelectionChanged() {
        if (openPending) return  // Ignored while the chooser is still open
        openPending = true

        // The cast throws if the current open file is null or is not a HiddenDocument.
        val document = presenter.currentOpenFile() as OtherFileModel
        openLauncher.launch(
            Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(
                    FileUriResolver.getUriForFile(requireContext(), File(document.path)),
                    document.resolveFileType().mimeType()
                )
                // Lets the receiving app read the content URI; without it, the viewer cannot open
                // the file.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }.let { Intent.createChooser(it, "Open with") }
        )
    }

    private fun onFileResult(result: ActivityResult) {
        // Runs for any result code, unlocking the chooser and clearing the opened file.
        openPending = false
        presenter.setOpenedFile(null)
    }


    override fun onFilesReady(listFile: List<FileModel>) {
        // Unlike the photo and video screens, this event carries no count.
        analytics.logEvent("hide_other_file_action")
        presenter.startHiding()
        presenter.hideOtherFiles(
            listFile
        )
    }

    override fun setUpViews() {
        super.setUpViews()

        // The search field is made visible only on this screen.
        binding.searchInput.visibility = View.VISIBLE
        binding.fileList.setSpacing(
            resources.getDimension(R.dimen._5sdp),
            resources.getDimension(R.dimen._2sdp),
            resources.getDimension(R.dimen._5sdp),
            0f
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.setFileType(OtherType)
        // The device's documents, read while the picker is open, to match what it hands back.
        presenter.refreshFiles(OtherType)
        // Only on first creation; after recreation the registered launcher still delivers the
        // pending result, so the picker is not opened twice.
        if (savedInstanceState == null) {
            // Set before the picker activity is started, so the flag is already on when it comes
            // to the front.
            lockAppLifecycle.setSkipLock(true)
            pickerLauncher.launch(pickerIntent)
        }
    }


    override fun createItemDecoration(): SpacingItemDecoration = SpacingItemDecoration(0)

    /**
     * A single vertical list.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(
        requireContext(), RecyclerView.VERTICAL, false
    )
}
