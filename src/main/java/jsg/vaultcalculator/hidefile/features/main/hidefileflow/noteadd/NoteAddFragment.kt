package jsg.vaultcalculator.hidefile.features.main.hidefileflow.noteadd

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.NoteEditBinding
import app.garvania.hidefile.features.main.hidefileflow.HideFileEvent
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.base.fragment.argumentDelegate
import dagger.hilt.android.AndroidEntryPoint
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.features.main.hidefileflow.noteadd.NoteAddViewModel
import jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden.NoteAction
import kotlinx.coroutines.launch

/** The note editor inside the vault's host: writes a new note or edits the one it was given. */
@AndroidEntryPoint
class NoteAddFragment : Hilt_NoteAddFragment(R.layout.note_edit) {

    override val binding by viewBinding(NoteEditBinding::bind)

    override val presenter by viewModels<HideFileHostViewModel>(ownerProducer = { requireParentFragment() })

    private val viewModel by viewModels<NoteAddViewModel>()

    private var noteId by argumentDelegate<String>()
    private var content by argumentDelegate<String>()
    private var isCreate by argumentDelegate<Boolean>()

    override fun setUpViews() {
        binding.titleToolbar.setText(R.string.all_note_pad)
        binding.edtContent.setText(content)
        binding.btnBack.setOnClickListener { handleBackPressed() }
        binding.btnSave.setOnClickListener {
            lifecycleScope.launch {
                val note = newNote(isCreate, noteId, binding.edtContent.text.toString())
                viewModel.updateNoteVisibility(isCreate, note).join()
                NoteAction.updates.emit(NoteAction.UpdateNote(isCreate, note))
                handleBackPressed()
            }
        }
    }

    override fun handleBackPressed() {
        presenter.sendEvent(HideFileEvent.Dismiss)
    }

    companion object {
        fun newInstance(id: String, content: String, isCreate: Boolean) = NoteAddFragment().apply {
            this.noteId = id
            this.content = content
            this.isCreate = isCreate
        }
    }
}
