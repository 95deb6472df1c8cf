package jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden

import app.vault.model.NoteModel
import kotlinx.coroutines.flow.MutableSharedFlow

sealed class NoteAction {
    data class UpdateNote(val isCreate: Boolean, val note: NoteModel) : NoteAction()

    // Notes saved by the note screens, for the other-files list.
    companion object {
        val updates = MutableSharedFlow<NoteAction>()
    }
}
