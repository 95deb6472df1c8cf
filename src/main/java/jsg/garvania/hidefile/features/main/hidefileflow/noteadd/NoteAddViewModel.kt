/*
 * Writes one note's record to the file repository off the main thread, with a visibility flag
 * choosing between backup and saveFile.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.noteadd

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dao.FileRepository
import app.vault.model.NoteModel
import dispatchers.ClickDispatchers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NoteAddViewModel @Inject constructor(
    private val fileDbRepository: FileRepository,
) : ViewModel() {

    // The returned job lets the screen wait for the write before it closes.
    fun updateNoteVisibility(isVisible: Boolean, note: NoteModel) =
        viewModelScope.launch(ClickDispatchers.main() + Dispatchers.IO) {
            // Dispatchers.IO is added last to the context, so it replaces any dispatcher from
            // ClickDispatchers.main() and the write runs on IO.
            if (isVisible) {
                fileDbRepository.backup(note.toRecord())
            } else {
                fileDbRepository.saveFile(note.toRecord())
            }
        }

}
