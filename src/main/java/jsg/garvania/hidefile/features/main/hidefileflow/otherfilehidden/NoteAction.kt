package jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden

import notes.NoteModel

sealed class NoteAction {
    data class UpdateNote(val isCreate: Boolean, val note: NoteModel) : NoteAction()
}
