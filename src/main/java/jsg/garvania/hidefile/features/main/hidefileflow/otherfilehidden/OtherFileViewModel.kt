/*
 * Backs a screen that lists hidden notes and other files. It loads both kinds from the repository
 * into the mutable files list. After a list change, filter or buildListItems runs so that items
 * holds the display list, with optional section headers. Items whose isHidden flag is set count as
 * the current selection. Bulk actions snapshot that selection and run one of the nested job
 * classes on viewModelScope, and the jobs report progress and completion through events. Loading
 * is skipped without storage permission, and an existing locked data file starts
 * internalToExternalMigration instead.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.example.analytics.AnalyticsManager
import com.example.base.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import files.HiddenFileManager
import files.HiddenFilesManager
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.InternalToExternalMigration
import jsg.garvania.hidefile.common.di.DatabaseModule
import jsg.garvania.hidefile.domain.data.HiddenDocument
import jsg.garvania.hidefile.domain.data.HiddenFileItem
import jsg.vaultcalculator.hidefile.domain.data.NoteType
import jsg.garvania.hidefile.domain.data.OtherType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapper.DownloadMapper
import app.vault.model.HeaderItem
import app.permission.PermissionHelper
import app.dao.FileRepository
import app.logging.StoragePaths
import app.logging.StorageUtils
import textutils.toPlainText
import java.io.File
import javax.inject.Inject
import app.vault.model.NoteModel
import kotlinx.coroutines.CoroutineScope

@HiltViewModel
class OtherFileViewModel @Inject constructor(
    private val app: Application,
    internal var fileDbRepository: FileRepository,
    internal val fileStorageRepository: HiddenFileManager,
    internal val folderStorageRepository: HiddenFilesManager,
    private val analyticsManager: AnalyticsManager,
    private val internalToExternalMigration: InternalToExternalMigration

) : BaseViewModel(app) {

    /**
     * Resolved through appContext on each access and used for permission checks and header
     * strings.
     */
    private val context get() = appContext

    /**
     * Set by openFile and used and cleared by deleteCurrentFile; null means deleteCurrentFile does
     * nothing.
     */
    private var selectedFile: HiddenFileItem? = null

    /**
     * A MutableSharedFlow with no replay, so events emitted while nothing collects are dropped.
     */
    val events = MutableSharedFlow<ViewEvent>()

    /**
     * Display list of NoteModel, HiddenDocument and HeaderItem entries built from files; it is
     * replaced as a whole, not changed in place.
     */
    val items = MutableStateFlow<List<Any>>(ArrayList())
    /**
     * Unfiltered source for items; list changes here are followed by a rebuild of items.
     */
    val files = mutableListOf<HiddenFileItem>()

    val selectMode = MutableStateFlow(false)
    val loading = MutableStateFlow(false)
    val emptyState = MutableStateFlow(false)
    val selectable = MutableStateFlow(false)

    /**
     * Last key given to filter, re-applied after list changes so the current search survives
     * updates.
     */
    private var searchKey = ""

    init {
        // Runs at construction, so the permission and migration checks happen before any UI call.
        loadFiles()
    }

    /**
     * Notes come first, sorted by descending id, then documents in input order. Headers appear
     * only when both groups are non-empty. Example: two notes and one document give [header, note,
     * note, header, document], while two notes alone give [note, note]. Items that are neither
     * NoteModel nor HiddenDocument are dropped.
     */
    internal fun buildListItems(listFile: List<HiddenFileItem>): List<Any> {
        val result = mutableListOf<Any>()

        val notes = listFile.filterIsInstance<NoteModel>().sortedWith(DescendingIdComparator())
        val docs = listFile.filterIsInstance<HiddenDocument>()

        if (notes.isNotEmpty()) {
            if (docs.isNotEmpty())
                result.add(HeaderItem(context.getString(R.string.all_note_pad)))

            result.addAll(notes)
        }

        if (docs.isNotEmpty()) {
            if (notes.isNotEmpty())
                result.add(HeaderItem(context.getString(R.string.all_other_file)))

            result.addAll(docs)
        }

        return result
    }

    // ================= UI EVENTS =================

    fun onSelectClick() {
        // This only leaves select mode; outside select mode it emits NoOp rather than entering it.
        if (selectMode.value) {
            toggleSelectMode()
        } else {
            viewModelScope.launch {
                events.emit(ViewEvent.NoOp)
            }
        }
    }

    fun checkInternalMigration() {
        val file = StoragePaths.INSTANCE.lockedDataFile
        println(
            "INTERNAL_CHECK: ${file.exists()} ${internalToExternalMigration.isMigrating}"
        )

        if (PermissionHelper.hasStoragePermission(context)) {

            // Migration starts only when permission is granted, the locked data file exists and no
            // migration is running. Refresh is emitted after a 200 ms delay, while startMigration
            // runs right away.
            if (file.exists() && !internalToExternalMigration.isMigrating) {

                // Refresh UI for internal data
                viewModelScope.launch {
                    delay(200)
                    events.emit(ViewEvent.Refresh)
                }

                internalToExternalMigration.startMigration()
                loading.value = false
            }
        }

    }

    fun openFile(file: HiddenFileItem) {
        // Returns silently when free space is too small for the encrypted file's size.
        if (!StorageUtils.hasEnoughFreeSpace(File(file.encryptedPath).length())) return

        selectedFile = file
        // Copies the file back on Dispatchers.Default and then emits OpenFile; if the copy throws,
        // exceptionHandler receives it and no event is sent.
        viewModelScope.launch(Dispatchers.Default + exceptionHandler) {
            fileStorageRepository.copyBackToOriginal(file)
            events.emit(ViewEvent.OpenFile(file))
        }
    }

    // ================= SEARCH =================

    fun filter(key: String) {
        searchKey = key

        // Other files match on title and notes on their content converted to plain text, both
        // ignoring case; any other type never matches.
        val filtered = files.filter {
            when {
                it.fileType is OtherType ->
                    it.title.contains(key, true)

                it.fileType is NoteType ->
                    toPlainText((it as NoteModel).content).contains(key, true)

                else -> false
            }
        }

        items.value = buildListItems(filtered).toMutableList()
        // True only when nothing matched a non-blank key, so an empty list with no search leaves
        // it false.
        emptyState.value = items.value.isEmpty() && key.trim().isNotEmpty()
    }



    fun deleteSelected() {
        // The selection is snapshotted before the job starts, and select mode ends at once, before
        // the deletions finish.
        val selectedList = files.filter {
            it.isHidden
        }
        viewModelScope.launch(
            Dispatchers.IO + exceptionHandler,
            block = RemoveSelectedFilesJob(selectedList, this)
        )
        selectMode.value = false
    }

    fun deleteCurrentFile() {
        // Deletes the original-path file of the item last passed to openFile and rescans that
        // path.
        selectedFile?.let {

            fileStorageRepository.deleteOriginalFile(it)

            folderStorageRepository.scanFiles(
                arrayOf(it.originalPath)
            )
        }

        selectedFile = null
    }

    fun deleteSharedCopies() {
        // Unlike deleteSelected, this leaves select mode and files unchanged.
        val selectedList = files.filter {
            it.isHidden
        }
        viewModelScope.launch(
            Dispatchers.IO + exceptionHandler,
            block = DeleteSharedCopiesJob(selectedList, this)
        )
    }

    fun exportSelected() {
        // The job copies each selected file back and then emits one ShareFile for the whole
        // selection; select mode stays on.
        val selectedList = files.filter {
            it.isHidden
        }
        viewModelScope.launch(
            Dispatchers.IO + exceptionHandler,
            block = PrepareShareFilesJob(selectedList, this)
        )
    }

    fun unhideSelected() {
        val selectedList = files.filter {
            it.isHidden
        }
        viewModelScope.launch(
            Dispatchers.IO + exceptionHandler,
            block = UnhideFilesJob(selectedList, this)
        )
        // count is the selection size at call time and is logged before the job finishes.
        analyticsManager.logEvent("un_hide_other_file_action",
            mapOf(
                "count" to selectedList.size.toString()))
        selectMode.value = false
    }

    // ================= UPDATE =================

    fun addFile(noteAdded: HiddenFileItem) {
        // New items go to the front; notes are re-sorted by id in buildListItems, so the position
        // only affects other files.
        files.add(0, noteAdded)
        filter(searchKey)
        loading.value = false
    }

    fun replaceFiles(listAdded: List<HiddenFileItem>) {
        // Clears the selection flag on the added items, then rebuilds files as notes, then the
        // added items, then the existing other files. Entries of any other type are dropped.
        listAdded.forEach {
            it.isHidden = false
        }
        val notes = files.filter { it.fileType == NoteType }
        val others = files.filter { it.fileType == OtherType }.toMutableList()
        files.clear()
        others.addAll(0, listAdded)
        files.addAll(notes)
        files.addAll(others)
        filter(searchKey)
        loading.value = false
    }

    fun toggleSelectMode() {
        selectMode.value = !selectMode.value
        // Leaving select mode calls unhide on every file; entering it changes nothing else.
        if (!selectMode.value) {
            files.forEach {
                it.unhide()
            }
        }
    }

    /**
     * Copies content and date onto the note in files with the same id; if none matches, the list
     * is only re-filtered.
     */
    fun updateNote(note: NoteModel) {
        (files.firstOrNull { it.id == note.id && it.fileType is NoteType } as? NoteModel)
            ?.let {
                it.content = note.content
                it.date = note.date
            }
        filter(searchKey)
        loading.value = false
    }

    // ================= LOAD =================

    /**
     * Loads all files after checking permission.
     */
    fun loadFiles() {

        // If permission not granted → don't load anything
        if (!PermissionHelper.hasStoragePermission(context)) {
            // Without permission, items is emptied and loading is set to true.
            items.value = ArrayList()
            loading.value = true
            return
        }

        val lockedFile = StoragePaths.INSTANCE.lockedDataFile
        // When the locked data file exists, migration takes over, no files are loaded and loading
        // is cleared.
        if (lockedFile.exists()) {
            // Refresh UI for internal data
            viewModelScope.launch {
                delay(200)
                events.emit(ViewEvent.Refresh)
            }

            internalToExternalMigration.startMigration()
            loading.value = false
        } else {
            reloadFiles()
        }

    }

    fun reloadFiles() {
        // files is cleared at once and refilled in the coroutine. Notes are added before others,
        // each list reversed from the repository order, and loading ends true when nothing was
        // found.
        files.clear()
        viewModelScope.launch(exceptionHandler) {
            val deleteOthers = fileDbRepository.deleteFilesOfType(OtherType)
            val deleteNotes = fileDbRepository.deleteFilesOfType(NoteType)

            files.addAll(
                deleteNotes.map { DownloadMapper.toNoteItem(it) }.reversed()
            )

            files.addAll(
                deleteOthers.map { DownloadMapper.toOtherItem(it) }.reversed()
            )

            // Convert to display list
            items.value = buildListItems(files).toMutableList()
            loading.value = files.isEmpty()
        }
    }

    /**
     * Re-opens database and reloads files.
     */
    fun refreshFiles() {
        // Re-open DB
        fileDbRepository = FileRepository(
            DatabaseModule.INSTANCE.provideHiddenFileDatabase(app).hiddenFileDao()
        )

        // Same load as reloadFiles, but fileDbRepository has just been replaced with one built on
        // a fresh DAO, so later calls also use it.
        files.clear()
        viewModelScope.launch(exceptionHandler) {
            val deleteOthers = fileDbRepository.deleteFilesOfType(OtherType)
            val deleteNotes = fileDbRepository.deleteFilesOfType(NoteType)

            files.addAll(
                deleteNotes.map { DownloadMapper.toNoteItem(it) }.reversed()
            )

            files.addAll(
                deleteOthers.map { DownloadMapper.toOtherItem(it) }.reversed()
            )

            // Convert to display list
            items.value = buildListItems(files).toMutableList()
            loading.value = files.isEmpty()
        }
    }


    // Orders notes by their numeric id, newest first
    class DescendingIdComparator : Comparator<NoteModel> {
        override fun compare(o1: NoteModel, o2: NoteModel): Int {
            // Example: compare(id 3, id 10) is positive, so id 10 sorts before id 3.
            return compareValues(o2.id.toLong(), o1.id.toLong())
        }
    }

    private suspend fun removeSelectedFiles(selected: List<HiddenFileItem>) {
        // Notes only lose their database row, while other types also lose their hidden file and
        // trigger a rescan.
        selected.forEachIndexed { index, item ->
            fileDbRepository.deleteFileIfExists(item.id)
            if(item.fileType !is NoteType){
                fileStorageRepository.deleteHiddenFile(item)
                folderStorageRepository.scanFiles(arrayOf(item.originalPath))
            }
            // Integer percent after each item: with three items it reports 33, 66, 100.
            events.emit(ViewEvent.UpdateProgress((index + 1) * 100 / selected.size))
        }
        // files and the display state change on the main thread only after all deletions, and
        // HideProgress follows.
        withContext(Dispatchers.Main) {
            files.removeAll(selected)
            filter(searchKey)
            loading.value = files.isEmpty()
        }
        events.emit(ViewEvent.HideProgress)
    }

    private fun deleteCopies(selected: List<HiddenFileItem>) {
        // Reports no progress and leaves files unchanged.
        selected.forEach {
            fileStorageRepository.deleteOriginalFile(it)
            folderStorageRepository.scanFiles(arrayOf(it.originalPath))
        }
    }

    private suspend fun prepareShareFiles(selected: List<HiddenFileItem>) {
        selected.forEach {
            fileStorageRepository.copyBackToOriginal(it)
        }
        events.emit(ViewEvent.ShareFile(selected))
    }

    private suspend fun unhideFiles(selected: List<HiddenFileItem>) {
        // Restores each file, removes its database row and rescans both paths, reporting progress
        // as removeSelectedFiles does.
        selected.forEachIndexed { index, item ->
            fileStorageRepository.restoreFile(item)
            fileDbRepository.deleteFileIfExists(item.id)
            folderStorageRepository.scanFiles(arrayOf(item.encryptedPath, item.originalPath))
            events.emit(ViewEvent.UpdateProgress((index + 1) * 100 / selected.size))
        }

        withContext(Dispatchers.Main) {
            files.removeAll(selected)
            filter(searchKey)
            loading.value = files.isEmpty()
        }
        // Emitted once, after files and items reflect the removal.
        events.emit(ViewEvent.ActionComplete)
    }

    // The four jobs that hideSelected, deleteSelected, exportSelected and unhideSelected start.
    class RemoveSelectedFilesJob(private val selected: List<HiddenFileItem>, private val vm: OtherFileViewModel) : suspend (CoroutineScope) -> Unit {
        /**
         * Each class wraps one private suspend method as a launch block: deleteSelected uses
         * RemoveSelectedFilesJob, deleteSharedCopies uses DeleteSharedCopiesJob, exportSelected
         * uses PrepareShareFilesJob and unhideSelected uses UnhideFilesJob. The scope argument is
         * ignored.
         */
        override suspend fun invoke(p1: CoroutineScope) = vm.removeSelectedFiles(selected)
    }

    class DeleteSharedCopiesJob(private val selected: List<HiddenFileItem>, private val vm: OtherFileViewModel) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(p1: CoroutineScope) = vm.deleteCopies(selected)
    }

    class PrepareShareFilesJob(private val selected: List<HiddenFileItem>, private val vm: OtherFileViewModel) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(p1: CoroutineScope) = vm.prepareShareFiles(selected)
    }

    class UnhideFilesJob(private val selected: List<HiddenFileItem>, private val vm: OtherFileViewModel) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(p1: CoroutineScope) = vm.unhideFiles(selected)
    }
}
