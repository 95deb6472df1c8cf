/*
 * Abstract base for the screens that pick files to hide: each subclass supplies its file type,
 * picker intent, list layout and item spacing, and decides what happens when the selection changes
 * and when files are ready to hide. The presenter is taken from the parent fragment, so every add
 * screen shares one host model with its parent. Each fragment also gets its own FileAddViewModel,
 * whose two flags drive the visibility of the select-all button once setUpViews runs.
 */
package garvania.hidefile.features.main.hidefileflow.fileadd

import android.content.Intent
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentFileAddBinding
import jsg.garvania.hidefile.domain.data.HiddenFileItem as FileModel
import jsg.vaultcalculator.hidefile.domain.data.FileType
import by.kirich1409.viewbindingdelegate.viewBinding
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel as HideFileViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import javax.inject.Inject
import jsg.garvania.hidefile.LockAppLifecycle

abstract class HideFileAddFragment : FileAddBaseFragment(dramevik.photovideolocker.hidephotovideo.R.layout.fragment_file_add) {

    override val binding: FragmentFileAddBinding by viewBinding(FragmentFileAddBinding::bind)

    /**
     * Scoped to the parent fragment, so this fragment must sit inside a parent fragment;
     * requireParentFragment throws IllegalStateException otherwise.
     */
    override val presenter: HideFileViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Scoped to this fragment alone; both of its flags start false, so the select-all button
     * starts hidden.
     */
    private val fileAddViewModel: FileAddViewModel by viewModels()

    /**
     * Injected field: reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var lockAppLifecycle: LockAppLifecycle

    val analytics get() = analyticsManager

    abstract val fileType: FileType

    abstract val pickerIntent: Intent

    abstract fun createLayoutManager(): RecyclerView.LayoutManager

    abstract fun createItemDecoration(): RecyclerView.ItemDecoration

    abstract fun onSelectionChanged()

    abstract fun onFilesReady(listFile: List<FileModel>)

    override fun setUpViews() {
        // Collects in the view's lifecycle scope, so collection stops when the view is destroyed
        // and never touches a dead binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // Re-evaluates whenever either flag changes: (true, false) shows the button, while
            // (true, true) or any false select-all hides it.
            combine(
                fileAddViewModel.selectAllState,
                fileAddViewModel.hasSelectionState
            ) { selectAll, hasSelection ->
                selectAll && !hasSelection
            }.collect { visible ->
                binding.selectAllButton.isVisible = visible
            }
        }
    }
}
