package jsg.vaultcalculator.hidefile.features.main.hidefileflow.noteadd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.NoteAddBinding
import app.vault.model.NoteModel
import com.example.analytics.AnalyticsManager
import dagger.hilt.android.AndroidEntryPoint
import dramevik.photovideolocker.hidephotovideo.R
import javax.inject.Inject
import jsg.garvania.hidefile.features.main.hidefileflow.noteadd.NoteAddViewModel
import jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden.NoteAction
import kotlinx.coroutines.launch

/**
 * Writes a new note or edits one (id and text come in the extras); saving stores it and hands it
 * to the other-files list.
 */
@AndroidEntryPoint
class NoteAddActivity : Hilt_NoteAddActivity(R.layout.activity_note_add) {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private val viewModel by viewModels<NoteAddViewModel>()

    private lateinit var binding: NoteAddBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NoteAddBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        val isCreate = intent.getBooleanExtra(EXTRA_IS_CREATE, true)
        binding.titleToolbar.setText(R.string.all_note_pad)
        if (savedInstanceState == null) {
            binding.edtContent.setText(intent.getStringExtra(EXTRA_NOTE_PATH).orEmpty())
        }
        binding.btnBack.setOnClickListener { finish() }
        binding.btnSave.setOnClickListener {
            lifecycleScope.launch {
                val note = newNote(isCreate, intent.getStringExtra(EXTRA_NOTE_ID).orEmpty(), binding.edtContent.text.toString())
                viewModel.updateNoteVisibility(isCreate, note).join()
                NoteAction.updates.emit(NoteAction.UpdateNote(isCreate, note))
                finish()
            }
        }
    }

    companion object {
        private const val EXTRA_NOTE_ID = "note_id"
        private const val EXTRA_NOTE_PATH = "note_path"
        private const val EXTRA_IS_CREATE = "is_create"

        fun start(
            context: Context,
            noteId: String = "",
            notePath: String = "",
            isCreate: Boolean = true,
            socialApp: Boolean = false
        ) {
            context.startActivity(
                Intent(context, NoteAddActivity::class.java)
                    .putExtra(EXTRA_NOTE_ID, noteId)
                    .putExtra(EXTRA_NOTE_PATH, notePath)
                    .putExtra(EXTRA_IS_CREATE, isCreate)
            )
        }
    }
}

/** A new note gets a time-based id; an edited one keeps its id. The date is the time of saving. */
internal fun newNote(isCreate: Boolean, id: String, content: String): NoteModel {
    val now = System.currentTimeMillis().toString()
    return NoteModel(if (isCreate) now else id, content, now, false)
}
