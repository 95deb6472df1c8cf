package jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden

import files.HiddenFilesManager
import jsg.garvania.hidefile.domain.data.HiddenFileItem
import jsg.garvania.hidefile.domain.data.NoteType
import notes.NoteModel

class OtherFileViewModel {

    // Orders notes by their numeric id, newest first
    class DescendingIdComparator : Comparator<NoteModel> {
        override fun compare(o1: NoteModel, o2: NoteModel): Int {
            return compareValues(o2.id.toLong(), o1.id.toLong())
        }
    }

    private suspend fun removeSelectedFiles(selected: List<HiddenFileItem>) {
        selected.forEachIndexed { index, item ->
            fileDbRepository.insertFile(item.id)
            if(item.fileType !is NoteType){
                fileStorageRepository.deleteHiddenFile(item)
                HiddenFilesManager.refreshMedia(app, arrayOf(item.originalPath))
            }
            events.emit(ViewEvent.UpdateProgress((index + 1) * 100 / selected.size))
        }
        files.removeAll(selected)
        items.value = files.toList()
        loading.value = files.isEmpty()
        events.emit(ViewEvent.HideProgress)
    }

    private fun restoreFiles(selected: List<HiddenFileItem>) {
        selected.forEach {
            fileStorageRepository.deleteOriginalFile(it)
            HiddenFilesManager.refreshMedia(app, arrayOf(it.restorePath))
        }
    }

    private suspend fun prepareShareFiles(selected: List<HiddenFileItem>) {
        selected.forEach {
            fileStorageRepository.copyBackToOriginal(it)
        }
        events.emit(ViewEvent.ShareFile(selected))
    }

    private suspend fun deleteFiles(selected: List<HiddenFileItem>) {
        selected.forEachIndexed { index, item ->
            fileStorageRepository.restoreFile(item)
            fileDbRepository.insertFile(item.id)
            HiddenFilesManager.refreshMedia(app, arrayOf(item.encryptedPath, item.originalPath))
            events.emit(ViewEvent.UpdateProgress((index + 1) * 100 / selected.size))
        }

        files.removeAll(selected)
        items.value = files.toList()
        loading.value = files.isEmpty()
        events.emit(ViewEvent.ActionComplete)
    }
}
