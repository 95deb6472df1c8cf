package jsg.garvania.hidefile.features.main.hidefileflow.noteadd

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dao.FileRepository
import app.model.NoteModel
import app.ui.clicks.ClickDispatchers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NoteAddViewModel @Inject constructor(
    private val fileDbRepository: FileRepository,
) : ViewModel() {

    fun updateNoteVisibility(isVisible: Boolean, note: NoteModel) {
        viewModelScope.launch(Dispatchers.IO + ClickDispatchers.main()) {
            if (isVisible) {
                fileDbRepository.backup(note.toHiddenFile())
            } else {
                fileDbRepository.saveFile(note.toHiddenFile())
            }
        }
    }

}
