package garvania.hidefile.features.main.hidefileflow.fileadd

import android.content.Intent
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import jsg.vaultcalculator.hidefile.databinding.FragmentFileAddBinding
import jsg.vaultcalculator.hidefile.domain.data.FileModel
import jsg.vaultcalculator.hidefile.domain.data.FileType
import app.garvania.hidefile.features.main.hidefileflow.BaseHideFileFragment
import app.garvania.hidefile.features.main.hidefileflow.HideFileViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

abstract class HideFileAddFragment : BaseHideFileFragment() {

    override val binding: FragmentFileAddBinding by viewBinding(FragmentFileAddBinding::bind)

    /**
     * Scoped to the parent fragment, so every add screen under the same parent shares one
     * HideFileViewModel and its file type and hiding state.
     */
    val presenter: HideFileViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Scoped to this fragment, so each add screen keeps its own selection flags.
     */
    private val fileAddViewModel: FileAddViewModel by viewModels()

    abstract val fileType: FileType

    abstract val pickerIntent: Intent

    abstract fun createLayoutManager(): RecyclerView.LayoutManager

    abstract fun createItemDecoration(): RecyclerView.ItemDecoration

    abstract fun onSelectionChanged()

    abstract fun onFilesReady(listFile: List<FileModel>)

    override fun setUpViews() {
        super.setUpViews()
        // Collects in the view lifecycle so collection stops when the view is destroyed and the
        // binding is never touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            // The button shows only while select-all is on and nothing is selected yet; any
            // selection hides it.
            combine(
                fileAddViewModel.selectAllState,
                fileAddViewModel.hasSelectionState
            ) { selectAll, hasSelection ->
                selectAll && !hasSelection
            }.collect { visible ->
                binding.btnSelectAll.isVisible = visible
            }
        }
    }
}
