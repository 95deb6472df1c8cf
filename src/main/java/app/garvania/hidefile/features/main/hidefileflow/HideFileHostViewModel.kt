/*
 * Holds the state behind the hidden-file screens for one file type. It reads saved records from
 * the file database, maps them to photo or video items and publishes them through state flows of
 * files, folders, loading, empty state and search results, plus shared flows for one-off UI,
 * folder and reload events. Folder sizes are recounted from the in-memory file list after adds,
 * deletes and captures, and written back to the folder database. A separate list, _allFiles, is
 * read from storage for the add and search screens and drives filtering, pinning and the album
 * chips. Longer jobs such as unhide, rename, move, hide and folder removal are passed to flow
 * objects launched in viewModelScope with this view model.
 */
package app.garvania.hidefile.features.main.hidefileflow

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.example.analytics.AnalyticsManager
import com.example.base.BaseViewModel2 as BaseViewModel
import event.Event
import com.example.preference.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import app.dao.FileRepository
import app.dao.FolderRepository
import app.entity.Section
import files.HiddenFileManager
import files.HiddenFilesManager
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.App
import jsg.garvania.hidefile.InternalToExternalMigration
import jsg.garvania.hidefile.common.di.DatabaseModule
import jsg.vaultcalculator.hidefile.domain.data.FileType
import jsg.vaultcalculator.hidefile.domain.data.FolderModel
import jsg.garvania.hidefile.domain.data.HiddenFileItem
import jsg.garvania.hidefile.domain.data.OtherType
import jsg.garvania.hidefile.domain.data.PhotoModel
import jsg.garvania.hidefile.domain.data.PhotoType
import jsg.garvania.hidefile.domain.data.VideoModel
import jsg.garvania.hidefile.domain.data.VideoType
import jsg.garvania.hidefile.features.main.settingflow.backupdrive.BackupFileLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapper.DownloadMapper
import media.AlbumItem
import app.vault.model.HeaderItem
import app.permission.PermissionHelper as PermissionUtils
import remoteconfig.RemoteConfigRepository
import app.logging.DateUtils
import app.logging.FileUtils
import app.logging.StoragePaths
import app.logging.StorageUtils
import java.io.File
import javax.inject.Inject

/**
 * Built by Hilt. fileDbRepository is a var because initRepositoryAndLoad replaces it with a
 * repository over a newly provided database.
 */
@HiltViewModel
class HideFileHostViewModel @Inject constructor(
    private val handle: SavedStateHandle,
    private val app: Application,
    val appPreferences: AppPreferences,
    val fileStorageRepository: HiddenFileManager,
    val folderStorageRepository: HiddenFilesManager,
    val folderDbRepository: FolderRepository,
    var fileDbRepository: FileRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val analyticsManager: AnalyticsManager,
    val backupFileLifecycle: BackupFileLifecycle,
    private val internalToExternalMigration: InternalToExternalMigration
) : BaseViewModel(handle, app) {

    var pendingFile: HiddenFileItem? = null
    /**
     * Set by filterByFolder; saveCapturedFile stores its id as the folder of a newly captured
     * file, or null when no folder was opened.
     */
    var currentFolder: FolderModel? = null
    var selectedFile: HiddenFileItem? = null

    /**
     * True unless the remote config explicitly sets isTypeListFileAddCategory to true, so a
     * missing model or a null flag also gives true. It is read once on first access, and later
     * config changes are not seen.
     */
    val featureEnabled: Boolean by lazy {
        remoteConfigRepository.config().model?.isTypeListFileAddCategory != true
    }

    /**
     * These shared flows keep no replay, so an event emitted while nothing collects is dropped
     * rather than queued.
     */
    private val _uiEvents = MutableSharedFlow<HideFileAction>()
    private val _actionEvents = MutableSharedFlow<FolderAction>()
    private val _reloadEvents = MutableSharedFlow<HideFileStatus>()
    /**
     * Stays null until a load publishes a list. Updates written as value?.plus or
     * value?.toMutableList leave it null, so files added before the first load are not kept here.
     */
    private val _files = MutableStateFlow<MutableList<HiddenFileItem>?>(null)
    /**
     * The subset of _files whose folder id matches currentFolder, as set by filterByFolder and
     * then kept in step by adds, captures and deletes.
     */
    private val _hiddenFiles = MutableStateFlow<MutableList<HiddenFileItem>?>(null)
    private val _folders = MutableStateFlow<MutableList<FolderModel>?>(null)
    private val _loading = MutableStateFlow(false)
    private val _emptyState = MutableStateFlow(false)
    /**
     * Holds the size of the last batch passed to addHiddenFiles, not the running total.
     */
    private var _hiddenCount = MutableStateFlow<Int?>(null)
    /**
     * A plain list mutated in place. Observers only see its changes when _searchResults or
     * _filterItems is republished from it.
     */
    private val _allFiles: MutableList<HiddenFileItem> = ArrayList()
    /**
     * Typed as Any because groupByDate mixes HeaderItem rows with file items.
     */
    private val _searchResults = MutableStateFlow<MutableList<Any>?>(null)
    private val _filterItems = MutableStateFlow<MutableList<AlbumItem>>(ArrayList())
    private val _navigationEvents = MutableSharedFlow<HideFileEvent>()

    val event get() = _navigationEvents
    val folderUpdatedEvent get() = _actionEvents
    val events get() = _uiEvents
    val fileListFlow get() = _files
    val hiddenFiles get() = _hiddenFiles
    val folderLst get() = _folders
    val loading get() = _loading
    val emptyFolder get() = _emptyState
    val hiddenCount get() = _hiddenCount
    val allFiles get() = _allFiles
    val filesFiltered get() = _searchResults
    val filterAlbums get() = _filterItems
    val reloadInternal get() = _reloadEvents
    /**
     * Read once when the view model is built. A later change to the folder-mode preference does
     * not affect onFileTypeSelected.
     */
    val initialLoad = appPreferences.isFolderModeOn()

    /**
     * Copies each folder, so folder objects already handed to observers are not changed in place.
     * Each size is the number of loaded files with that folder id. For example, files in folders
     * [1, 1, 2] and folders 1, 2 and 3 give sizes 2, 1 and 0. Every database write is its own
     * coroutine and is not awaited, so _folders is published before the writes finish. When _files
     * is null, every count is 0.
     */
    fun updateFolderCounts() {
        val currentFolders = _folders.value?.map { it.copy() }?.toMutableList() ?: mutableListOf()
        currentFolders.forEach { folder ->
            val count = _files.value?.count { it.idHiddenFolder == folder.id } ?: 0
            folder.size = count
            viewModelScope.launch(exceptionHandler) {
                folderDbRepository.updateFolder(DownloadMapper.toSection(folder))
            }
        }
        _folders.value = currentFolders
    }

    private suspend fun updateFileList(listFileFromDB: List<HiddenFileItem>) {
        // The loading flag is true exactly when there are files to show, and the empty flag is its
        // inverse.
        _loading.value = listFileFromDB.isNotEmpty()
        _emptyState.value = listFileFromDB.isEmpty()
        delay(50)
        for (file in listFileFromDB) {
            // Each item's location comes from the backup lifecycle, keyed by the item's note.
            file.location = backupFileLifecycle.itemStateOf(file.note)
        }
        _files.value = listFileFromDB.toMutableList()
    }

    /**
     * Inserts one default folder only when no folder of this type exists and the per-type
     * preference flag is unset. The flag is set before the insert, so a failed insert is not
     * retried on the next load. Every type other than PhotoType, OtherType included, uses the
     * video flag.
     */
    private suspend fun ensureDefaultFolderStatic(type: FileType, listFolder: List<Section>) {
        val isDefaultCreated = if (type == PhotoType) {
            appPreferences.isPhotoFolderCreated()
        } else {
            appPreferences.isVideoFolderCreated()
        }

        if (listFolder.isEmpty() && !isDefaultCreated) {
            if (type is PhotoType) {
                appPreferences.setPhotoFolderCreated(true)
            } else {
                appPreferences.setVideoFolderCreated(true)
            }

            folderDbRepository.insertFolder(
                Section(
                    title = context.getString(R.string.folder_title_default_folder), count = 0,
                    flags = type.typeId
                )
            )

        }

    }

    /**
     * For each file the database still knows, deletes its original and hidden copies from storage
     * and then its record. Both paths are rescanned either way. Progress is an integer percent
     * after each file: 3 files report 33, 66 and 100. An empty list makes no calls, so the
     * division by size never sees zero.
     */
    private suspend fun hideSelectedFilesStatic(
        listFileSelected: List<HiddenFileItem>,
        updateState: suspend (percent: Int) -> Unit
    ) {
        listFileSelected.forEachIndexed { index, file ->
            val res = fileDbRepository.hasFiles(file.id)
            if (res) {
                fileStorageRepository.deleteOriginalFile(file)
                fileStorageRepository.deleteHiddenFile(file)
                fileDbRepository.deleteFile(file.id)
            }
            folderStorageRepository.scanFiles(arrayOf(file.originalPath, file.encryptedPath))
            // Update progress
            val progress = ((index + 1) * 100) / listFileSelected.size
            updateState(progress)
        }

    }

    /**
     * Groups keep the order in which each date first appears. For dates [A, B, A] the result is
     * header A, both A items, header B, then the B item. A header is marked selected only when
     * every item in its group is selected.
     */
    private fun groupByDate(list: List<HiddenFileItem>): MutableList<Any> {
        val grouped = mutableListOf<Any>()
        val dates = list.map { it.date }.distinct()
        dates.forEach { date ->
            val items = list.filter { it.date == date }
            val hasUnselected = items.any { !it.isSelected }
            val header = HeaderItem(date, !hasUnselected)
            // Pinned files are listed without a date header
            if (header.date != "DATE_ON_TOP") {
                grouped.add(header)
            }
            grouped.addAll(items)
        }
        return grouped
    }


    /**
     * Returns early on an empty list and leaves the previous chips in place. The first chip is the
     * localized "all" label with id "0". Then comes one chip per distinct album name, whose id
     * comes from the first file of that album. Each thumbnail is the first matching file's path.
     * The "all" chip falls back to the first file, since no album normally carries that label.
     */
    private fun buildFilterItems(type: FileType) {
        if (_allFiles.isEmpty()) return
        val albums = ArrayList<AlbumItem>()
        val allLabel = context.getString(R.string.all)
        albums.add(AlbumItem("0", allLabel, "", type.typeId))

        val distinct = _allFiles
            .map { AlbumItem(it.id, it.album, "", type.typeId) }
            .distinctBy { it.name }

        albums.addAll(distinct)

        albums.forEach { item ->
            val representative = _allFiles.firstOrNull { it.album == item.name }
            item.thumbnail = representative?.originalPath ?: _allFiles.first().originalPath
        }

        _filterItems.value = albums.toMutableList()
    }

    /**
     * Matching is exact against the localized "all" string. Any other name keeps only the files
     * whose album equals it, as a flat list with no headers.
     */
    fun filterByName(name: String) {
        val allLabel = context.getString(R.string.all)
        if (name == allLabel) {
            _searchResults.value = _allFiles.toMutableList<Any>()

            return
        }
        val filtered = _allFiles.filter { it.album == name }
        _searchResults.value = filtered.toMutableList<Any>()
    }

    /**
     * Same selection as filterByName, but the result goes through groupByDate, so date headers are
     * added.
     */
    fun filterByFolderName(name: String) {
        val allLabel = context.getString(R.string.all)
        if (name == allLabel) {
            _searchResults.value = groupByDate(_allFiles).toMutableList()
            return
        }
        val filtered = _allFiles.filter { it.album == name }
        val groupedList = groupByDate(filtered)
        _searchResults.value = groupedList.toMutableList()
    }

    fun filterByFolder(folder: FolderModel) {
        currentFolder = folder
        // When _files is null, _hiddenFiles becomes null too, not an empty list.
        val filtered = _files.value?.filter { it.idHiddenFolder == currentFolder?.id }?.toMutableList()
        _hiddenFiles.value = filtered
    }


    /**
     * Removes only the hidden copy from storage and rescans its path. The database record and the
     * in-memory lists are left as they are.
     */
    fun deleteFile(hiddenFile: HiddenFileItem) {
        viewModelScope.launch(exceptionHandler) {
            fileStorageRepository.deleteHiddenFile(hiddenFile)
            folderStorageRepository.scanFiles(arrayOf(hiddenFile.encryptedPath))
        }
    }

    fun renameFolder(item: FolderModel, newName: String) {
        // The rename is done by RenameFolderFlow, which runs as the coroutine body with the
        // folder, the new name and this view model.
        viewModelScope.launch(exceptionHandler, block = RenameFolderFlow(item, newName, this))
    }

    fun shareCopy(hiddenFile: HiddenFileItem) {
        // Checks free space against the size of the encrypted file. When there is too little, it
        // returns with no event, so the UI gets no share and no error.
        if (!StorageUtils.hasEnoughFreeSpace(File(hiddenFile.encryptedPath).length())) {
            return
        }
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            fileStorageRepository.copyBackToOriginal(hiddenFile)
            _uiEvents.emit(HideFileAction.ShareFile(hiddenFile))
        }
    }

    /**
     * Clears the selection flag on the incoming items, then appends them to both lists and
     * recounts folders. A list that is still null stays null.
     */
    fun addHiddenFiles(listFileHidden: List<HiddenFileItem>) {
        listFileHidden.forEach { it.isSelected = false }
        _hiddenFiles.value = _hiddenFiles.value?.plus(listFileHidden)?.toMutableList()
        _files.value = _files.value?.plus(listFileHidden)?.toMutableList()
        _files.value?.let { _emptyState.value = it.isEmpty() }
        _hiddenCount.value = listFileHidden.size

        updateFolderCounts()
    }

    /**
     * The flow runs on IO, while the analytics event is logged at once. The event name follows the
     * first file's type, so an empty list logs the video event with a count of "0".
     */
    fun unhideFiles(listFileSelected: List<HiddenFileItem>) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler, block = UnhideFilesFlow(listFileSelected, this))
        val firstType = listFileSelected.firstOrNull()?.fileType
        analyticsManager.logEvent(
            if (firstType == PhotoType) "un_hide_photo_action" else "un_hide_video_action",
            mapOf("count" to listFileSelected.size.toString())
        )

    }

    /**
     * Inserts the folder and then reads back every folder of this type, so the published list
     * holds the ids assigned by the database.
     */
    fun addFolder(fileType: FileType, newName: String, flag: Boolean = false) {
        val newFolder = Section(
            title = newName, count = 0,
            flags = fileType.typeId
        )

        viewModelScope.launch(exceptionHandler) {
            // 1. Chèn thư mục mới vào database
            folderDbRepository.insertFolder(newFolder)

            // 2. Lấy lại danh sách thư mục mới nhất từ database
            val updatedFolderList = folderDbRepository
                .getFoldersByType(fileType)
                .map { DownloadMapper.toFolderModel(it) }
            if (flag) {
                // When several folders share the new name, only the first match is marked
                // selected.
                val targetFolder = updatedFolderList.find { it.name == newName }
                targetFolder?.isSelected = true
                _actionEvents.emit(FolderAction.UpdateListFolderFromMove(updatedFolderList))
            }

            // 4. Cập nhật lại StateFlow để observe cập nhật UI
            _folders.value = updatedFolderList.toMutableList()
        }


    }

    /**
     * Adds the item at the front of the in-memory list only. Nothing is written to the database
     * and folder sizes are not recounted.
     */
    fun hideFile(fileModel: HiddenFileItem) {
        val currentList = _files.value?.toMutableList()
        currentList?.add(0, fileModel)
        _files.value = currentList
        if (currentList != null) {
            _emptyState.value = currentList.isEmpty()
        }
    }

    /**
     * Each found item is marked selected and moved to index 0, so the last path ends up first:
     * paths [a, b] give b, a, then the rest. At the first path not in _allFiles it returns false.
     * Items already moved stay moved, but the results are not republished and no Dismiss is sent.
     */
    fun pinFilesToTop(listPath: List<String>): Boolean {
        listPath.forEach { path ->
            val item = _allFiles.find { it.path == path }
            if (item == null) {
                return false
            }
            item.isSelected = true
            if (_allFiles.contains(item)) {
                _allFiles.remove(item)
            }
            _allFiles.add(0, item)
        }
        // Republishes the whole working list as a flat result, then closes the screen through a
        // Dismiss navigation event.
        filterByName(context.getString(R.string.all))
        viewModelScope.launch {
            _navigationEvents.emit(HideFileEvent.Dismiss)
        }
        return true
    }

    /**
     * Works like pinFilesToTop, but each pinned item's date is replaced with the marker that
     * groupByDate shows first and without a header. The date is changed on the shared item object.
     */
    fun pinAndSortByDate(listPath: List<String>): Boolean {
        listPath.forEach { path ->
            val item = _allFiles.find { it.path == path }
            if (item == null) {
                return false
            }
            item.isSelected = true
            item.date = "DATE_ON_TOP"
            if (_allFiles.contains(item)) {
                _allFiles.remove(item)
            }
            _allFiles.add(0, item)
        }
        filterByFolderName(context.getString(R.string.all))
        viewModelScope.launch {
            _navigationEvents.emit(HideFileEvent.Dismiss)
        }
        return true
    }

    /**
     * Empties the results, the chips and the working list. Another reload or refresh is needed
     * before filtering shows anything again.
     */
    fun resetSearch() {
        _searchResults.value = null
        _filterItems.value = mutableListOf()
        _allFiles.clear()
    }


    /**
     * The order matters here. Storage and records are deleted first, with progress sent to
     * SelectionCollector. Then both lists drop the items, which is matched by equals, and sizes
     * are recounted. Done is sent, and the backup copies are removed last.
     */
    fun deleteSelectedFiles(listFileSelected: List<HiddenFileItem>) {
        viewModelScope.launch(exceptionHandler) {
            hideSelectedFilesStatic(listFileSelected, SelectionCollector(this@HideFileHostViewModel))

            val currentHiddenFiles = _hiddenFiles.value?.toMutableList()
            if (currentHiddenFiles != null) {
                currentHiddenFiles.removeAll(listFileSelected)
                _hiddenFiles.value = currentHiddenFiles
            }

            val currentFiles = _files.value!!.toMutableList()
            currentFiles.removeAll(listFileSelected)
            _files.value = currentFiles
            _emptyState.value = currentFiles.isEmpty()

            updateFolderCounts()
            _uiEvents.emit(HideFileAction.Done)
            backupFileLifecycle.deleteFiles(listFileSelected.map { it.toRecord() })

        }
    }

    /**
     * Only folders flagged as selected are removed. RemoveFoldersFlow gets both the selected
     * subset and the full list.
     */
    fun removeFolders() {
        val listFolder = _folders.value?.toMutableList() ?: mutableListOf()
        val listExpandedFolders = listFolder.filter { it.isSelected }
        viewModelScope.launch(exceptionHandler, block = RemoveFoldersFlow(listExpandedFolders, listFolder, this))
    }

    /**
     * The files of the selected folders are collected before the coroutine starts, so files added
     * during the deletion are not included. Progress goes to EmptyCollector. Folder records are
     * then deleted, both lists updated, sizes recounted, Idle sent and backup copies removed.
     */
    fun deleteFoldersWithFiles() {
        val listExpandedFolders = _folders.value?.filter { it.isSelected } ?: ArrayList()
        val listFileInFolders = mutableListOf<HiddenFileItem>()
        listExpandedFolders.forEach { folderExpand ->
            listFileInFolders.addAll(_files.value?.filter { it.idHiddenFolder == folderExpand.id } ?: ArrayList())
        }
        viewModelScope.launch(exceptionHandler) {
            hideSelectedFilesStatic(listFileInFolders, EmptyCollector())
            listExpandedFolders.forEach { folderExpand ->
                folderDbRepository.deleteFolder(folderExpand.id)
            }
            val currentFolders = _folders.value!!.toMutableList()
            currentFolders.removeAll(listExpandedFolders)
            _folders.value = currentFolders
            val currentFiles = _files.value!!.toMutableList()
            currentFiles.removeAll(listFileInFolders)
            _files.value = currentFiles
            updateFolderCounts()
            _actionEvents.emit(FolderAction.Idle)
            backupFileLifecycle.deleteFiles(listFileInFolders.map { it.toRecord() })
        }
    }


    /**
     * Without storage permission, empty lists are published and the folder list is cleared only in
     * folder mode. When the locked data file exists, migration starts and the Loading event
     * follows after 200 ms. Otherwise files and folders load in two separate coroutines with no
     * fixed order between them.
     */
    fun onFileTypeSelected(fileType: FileType) {
        if (!PermissionUtils.hasStoragePermission(context)) {
            _files.value = arrayListOf()
            _emptyState.value = true
            if (initialLoad) _folders.value = arrayListOf()
            return
        }

        if (StoragePaths.INSTANCE.lockedDataFile.exists()) {
            viewModelScope.launch {
                delay(200)
                _uiEvents.emit(HideFileAction.Loading)
            }
            internalToExternalMigration.startMigration()


            _loading.value = true
            _emptyState.value = false
        } else {
            loadHiddenFiles(fileType)
            loadFilesWithDelay(fileType)
        }

    }


    /**
     * Folders are read twice: once to decide whether a default folder is needed, and again after
     * any insert so the new folder is in the published list.
     */
    fun loadFilesWithDelay(fileType: FileType) {
        viewModelScope.launch(exceptionHandler) {
            ensureDefaultFolderStatic(fileType, folderDbRepository.getFoldersByType(fileType))
            delay(50)
            _folders.value = folderDbRepository.getFoldersByType(fileType)
                .map { DownloadMapper.toFolderModel(it) }.toMutableList()
        }
    }

    /**
     * PhotoType records become photo items. Every other type, OtherType included, is mapped as
     * video.
     */
    fun loadHiddenFiles(fileType: FileType) {
        viewModelScope.launch(exceptionHandler) {
            val listFileFromDB = fileDbRepository.getFilesByType(fileType)
            println("INTERNAL_CHECK: list file from db " + listFileFromDB.size)
            updateFileList(listFileFromDB.map {
                if (fileType is PhotoType) DownloadMapper.toPhotoItem(it)
                else DownloadMapper.toVideoItem(it)
            })
        }
    }


    /**
     * Replaces the repository first, so this load and every later database call in this view model
     * use the new database.
     */
    fun initRepositoryAndLoad(fileType: FileType) {
        fileDbRepository =
            FileRepository(DatabaseModule.INSTANCE.provideHiddenFileDatabase(app).hiddenFileDao())

        viewModelScope.launch(exceptionHandler) {
            val fileModels = fileDbRepository.getFilesByType(fileType).map {
                if (fileType is PhotoType) {
                    DownloadMapper.toPhotoItem(it)
                } else {
                    DownloadMapper.toVideoItem(it)
                }
            }
            updateFileList(fileModels)
        }


    }

    /**
     * The working list is cleared before the load and again after it. A reload started meanwhile
     * may already have filled it, and the second clear leaves only this result. The storage read
     * runs on Dispatchers.Default. An unknown type gives an empty list, so the chips are not
     * rebuilt.
     */
    fun reloadAllFiles(fileType: FileType) {
        _allFiles.clear()
        viewModelScope.launch(exceptionHandler) {
            val newList: List<HiddenFileItem> = withContext(Dispatchers.Default) {
                when (fileType) {
                    is PhotoType -> fileStorageRepository.loadPhotos()
                    is VideoType -> fileStorageRepository.loadVideos()
                    is OtherType -> fileStorageRepository.loadOtherFiles()
                    else -> ArrayList()
                }
            }
            _allFiles.clear()
            _allFiles.addAll(newList)
            delay(50)
            _searchResults.value = groupByDate(_allFiles).toMutableList()
            buildFilterItems(fileType)
        }
    }

    /**
     * Same as reloadAllFiles, except the storage read runs on the scope's own dispatcher and the
     * result is published flat, with no date headers.
     */
    fun refreshFiles(fileType: FileType) {
        _allFiles.clear()
        viewModelScope.launch(exceptionHandler) {
            val newList: List<HiddenFileItem> = when (fileType) {
                is PhotoType -> fileStorageRepository.loadPhotos()
                is VideoType -> fileStorageRepository.loadVideos()
                is OtherType -> fileStorageRepository.loadOtherFiles()
                else -> ArrayList()
            }
            _allFiles.clear()
            _allFiles.addAll(newList)
            delay(50)
            _searchResults.value = _allFiles.toMutableList<Any>()
            buildFilterItems(fileType)
        }

    }

    fun saveCapturedFile(
        fileType: FileType,
        fileName: String
    ) {

        // A photo gets a .jpg name and a video an .mp4 name in the public directory. The folder id
        // comes from currentFolder. The video duration is read from the hidden file built from the
        // prefix and name in videoDir.
        val isPhoto = fileType is PhotoType

        // Generate new file model
        val newFile: HiddenFileItem = if (isPhoto) {
            val fileNamePhoto = "$fileName.jpg"
            val path = StoragePaths.INSTANCE.publicDrameVikDir.absolutePath + "/" + fileNamePhoto
            PhotoModel(
                fileName,
                fileNamePhoto,
                path,
                "",
                "",
                currentFolder?.id,
                false,
                PhotoType,
                null
            )
        } else {
            val fileNameVideo = "$fileName.mp4"
            val path = StoragePaths.INSTANCE.publicDrameVikDir.absolutePath + "/" + fileNameVideo
            VideoModel(
                fileName,
                fileNameVideo,
                path,
                "",
                "",
                currentFolder?.id,
                FileUtils.getVideoDuration(
                    File("${StoragePaths.INSTANCE.videoDir.path}/!${HiddenFileItem.hiddenNamePrefix(App.instance())}${fileName}.hidevd"),
                    app
                ),
                false,
                VideoType,
                null
            )
        }
        newFile.location = backupFileLifecycle.itemStateOf(newFile.note)
        viewModelScope.launch(exceptionHandler) {
            // When the id is already taken, it is combined with the current time in milliseconds
            // so the saved record does not collide.
            if (fileDbRepository.getFileById(newFile.id) != null || fileDbRepository.hasFiles(newFile.id)) {
                newFile.id = newFile.id + DateUtils.INSTANCE.currentTimeMillis()
            }
            fileDbRepository.saveFile(newFile.toRecord())
            folderStorageRepository.scanFiles(arrayOf(newFile.encryptedPath))
            _hiddenFiles.value = _hiddenFiles.value?.toMutableList()?.apply {
                add(newFile)
            }
            // A null list means nothing was loaded yet, so the capture is logged as a failure
            // event. The appends below leave both null lists unchanged.
            if (_files.value == null) {
                analyticsManager.logEvent("media_list_camera_capture_fail")
            }
            _files.value = _files.value?.toMutableList()?.apply {
                add(newFile)
            }
            _emptyState.value = _files.value?.isEmpty() == true
            // Recalculate folder counts
            updateFolderCounts()
            // The record is saved, the path rescanned, lists and sizes updated, and only then is a
            // backup requested.
            backupFileLifecycle.requestBackup()

        }
    }

    fun hideFilesInFolder(idHiddenFolder: Int?) {
        // Takes the selected working items whose path2 still exists on disk, in reverse order.
        // HideFilesFlow receives them with the target folder id, which may be null.
        val files = _allFiles.filter { it.isSelected && File(it.path2).exists() }.reversed()
        viewModelScope.launch(Dispatchers.IO + exceptionHandler, block = HideFilesFlow(files, this, idHiddenFolder))
    }

    fun restoreSelectedFiles(listFileSelected: List<HiddenFileItem>) {
        viewModelScope.launch(exceptionHandler) {
            _reloadEvents.emit(HideFileStatus.HideListFileInViewSuccess(listFileSelected))
        }
        // The preference is set right away, before the launched emit reaches any collector.
        appPreferences.setFirstTurnOnFolderMode(true)
    }

    fun checkRestoreMigration() {

        val exists = StoragePaths.INSTANCE.externalStorageRoot.exists()
        println("INTERNAL_CHECK: $exists ${internalToExternalMigration.isMigrating}")
        // Starts migration only when permission is granted, the locked data file exists and no
        // migration is already running. This keeps a repeated call from starting a second
        // migration.
        if (PermissionUtils.hasStoragePermission(context) &&
            StoragePaths.INSTANCE.lockedDataFile.exists() &&
            !internalToExternalMigration.isMigrating
        ) {
            viewModelScope.launch {
                delay(200)
                _uiEvents.emit(HideFileAction.Loading)
            }

            internalToExternalMigration.startMigration()

            _loading.value = true
            _emptyState.value = false
        }

    }

    fun moveSelectedFiles(listFileSelected: List<HiddenFileItem>, folderId: Int) {
        // all() is true for an empty list, so an empty selection also gets Confirm and nothing
        // moves.
        val isAllSame = listFileSelected.all { it.idHiddenFolder == folderId }
        if (isAllSame) {
            viewModelScope.launch {
                _uiEvents.emit(HideFileAction.Confirm)
            }
        } else {
            // Files are moved only when at least one of them is in a different folder.
            // ApplyFileChangesFlow receives every selected file, including any already in the
            // target.
            viewModelScope.launch(
                exceptionHandler,
                block = ApplyFileChangesFlow(listFileSelected, this, folderId)
            )
        }
    }

    fun searchFiles(key: String) {
        // Matching is a case-insensitive substring test on the note. Items with a null note never
        // match, and an empty key matches every item with a non-null note.
        val list = _allFiles.filter { it.note?.contains(key, ignoreCase = true) == true }
        _searchResults.value = list.toMutableList<Any>()
    }

    fun initState() {
        viewModelScope.launch {
            _reloadEvents.emit(HideFileStatus.Idle)
        }
    }

    // The names the host, the lists, the add screens and the flows call these by.
    private val context get() = appContext
    val files get() = _files
    val folders get() = _folders
    val emptyState get() = _emptyState
    /**
     * All four of these names return _uiEvents. The navigation flow _navigationEvents is exposed
     * as event.
     */
    val navigationEvents get() = _uiEvents
    val hideFileAction get() = _uiEvents
    val hideFileActions get() = _uiEvents
    val fileEvent get() = _uiEvents
    val actionEvents get() = _actionEvents
    val reloadEvents get() = _reloadEvents
    val searchResults get() = _searchResults
    val filterItems get() = _filterItems
    val isInitialLoad get() = initialLoad
    /**
     * Null until setFileType is called. This view model only stores it and hands it back.
     */
    private var currentFileType: FileType? = null
    val fileType get() = currentFileType

    fun isFeatureEnabled() = featureEnabled
    fun setFileType(type: FileType) { currentFileType = type }
    fun submitHideEvent(event: Event) = dispatchEvent(event)
    fun onBackToHome() = dispatchEvent(HideFileEvent.Dismiss)
    fun navigateBack() = dispatchEvent(HideFileEvent.Dismiss)
    /**
     * Back presses go through navigateBack, so they dispatch the same Dismiss event as
     * onBackToHome.
     */
    override fun onBack() = navigateBack()
    fun openFolder(folder: FolderModel) = filterByFolder(folder)
    /**
     * Emit on this unbuffered shared flow returns at once when nothing collects. Otherwise it
     * suspends the caller until every collector has taken the event.
     */
    suspend fun toggleSelectAll() = _uiEvents.emit(HideFileAction.Refresh)
    /** A folder id the list moves its selected files into, once set. */
    val fileToMove = MutableStateFlow<Int?>(null)
}
