/*
 * Keeps the app's hidden files and a remote drive in step for the whole app process. startBackup
 * uploads each stored file whose backupId is empty or "Error". startRestore downloads drive files
 * whose id no stored record carries, writes them into the hidden photo or video folder and saves
 * them to the database. Both run on one private scope, with running flags that keep them from
 * overlapping, and they report through driveEvents (messages and per-item states), driveState (the
 * screen's mode) and progressState (counts). A stored backup-state number (0, 1 or 2) outlives the
 * process and is turned back into driveState on each process start.
 */
package jsg.garvania.hidefile.features.main.settingflow.backupdrive

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import app.dao.FileRepository
import app.logging.DateUtils
import app.logging.FileUtils
import app.logging.StoragePaths
import app.network.isNetworkAvailable
import app.network.isWifiConnected
import app.permission.PermissionHelper
import com.example.preference.AppPreferences
import app.entity.HiddenFile
import files.HiddenFilesManager
import app.network.NetworkStateMonitor
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive.DriveScreenEvent

import dramevik.photovideolocker.hidephotovideo.R

import java.io.File

import javax.inject.Inject
import javax.inject.Singleton

import jsg.garvania.hidefile.App
import jsg.garvania.hidefile.domain.data.HiddenFileItem
import jsg.garvania.hidefile.domain.data.BackupItemState
import jsg.garvania.hidefile.domain.data.PhotoModel
import jsg.garvania.hidefile.domain.data.PhotoType
import jsg.garvania.hidefile.domain.data.VideoModel
import jsg.garvania.hidefile.domain.data.VideoType

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import mapper.DownloadMapper

/**
 * One shared instance, so every caller sees the same jobs, flags and flows below.
 */
@Singleton
class BackupFileLifecycle @Inject constructor(@dagger.hilt.android.qualifiers.ApplicationContext private val context: Context) :
    LifecycleObserver {
    /**
     * These fields are filled only after construction; observeProcess runs after that, so the
     * lifecycle callbacks can already use them.
     */
    @Inject
    lateinit var fileDbRepository: FileRepository

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var folderStorageRepository: HiddenFilesManager

    @Inject
    lateinit var networkStateMonitor: NetworkStateMonitor

    @Inject
    lateinit var driveBackupRepository: BackupDriveRepository

    /**
     * Kept so cancelBackup can cancel the running coroutine; cancellation takes effect at its next
     * suspension point.
     */
    private var backupJob: Job? = null
    private var restoreJob: Job? = null
    /**
     * Checked by startBackup and hasUnsyncedFiles; cleared when a run ends, by cancelBackup, or by
     * backupErrorHandler.
     */
    private var isBackupRunning:Boolean = false
    /**
     * Checked by startRestore and startBackup, so a backup cannot begin while a restore is
     * running.
     */
    private var isRestoring = false
    /**
     * Set by requestBackup. If a restore blocks that backup, the restore's success path starts it
     * afterwards. Cleared once a backup finds files to upload.
     */
    private var needBackup = false
    /**
     * While true, a running backup ignores the Wi-Fi-only setting. It is set by a user-started
     * connect, and cleared by cancelBackup and when a run ends.
     */
    var touchBackup = false

    /**
     * With no replay, an event emitted while nothing collects is dropped, and emit suspends until
     * every active collector has received it.
     */
    val driveEvents = MutableSharedFlow<BackupDriveAction>()
    /**
     * Starts at ConnectClick and is rebuilt from the stored backup state in onStart.
     */
    val driveState = MutableStateFlow<DriveScreenEvent>(DriveScreenEvent.ConnectClick)
    val progressState = MutableStateFlow<BackupProgress>(BackupProgress.Idle)

    /**
     * SupervisorJob keeps one failed run from cancelling the scope, so later backups and restores
     * can still launch.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Clears the flag on an uncaught failure, so a crashed run does not block every later
     * startBackup.
     */
    private val backupErrorHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        isBackupRunning = false
    }
    /**
     * Same role for restores: without this reset, startRestore would keep returning early after a
     * failure.
     */
    private val restoreErrorHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        isRestoring = false
    }

    /**
     * addObserver on the process lifecycle must run on the main thread, so this singleton has to
     * be created there. It ties onStart/onDestroy to the whole app rather than to one screen.
     * Dagger calls this after the fields are injected, as a started process sends onStart at once.
     */
    @Inject
    fun observeProcess() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * touchBackup is reset too, so the next automatic run obeys the Wi-Fi-only rule again.
     */
    private fun cancelBackup() {
        touchBackup = false
        backupJob?.cancel()
        isBackupRunning = false
    }

    private fun cancelRestore() {
        restoreJob?.cancel()
        isRestoring = false
    }

     /**
      * Maps the stored state to the screen mode: 2 (drive full) becomes SignOutClick and 1 (backup
      * started but not finished) becomes SignInClick. A value of 0 leaves driveState unchanged.
      */
     private fun updateDriveStatus() {
        when {
            appPreferences.getBackupState() == 2 -> {
                driveState.value = DriveScreenEvent.SignOutClick
            }

            appPreferences.getBackupState() == 1 -> {
                driveState.value = DriveScreenEvent.SignInClick
            }
        }
    }

    /**
     * The checks short-circuit, so the database is read only when signed in, idle and permitted.
     * runBlocking holds the calling thread until the query returns. The filter matches
     * startBackup's, so true means a backup would find work.
     */
    private fun hasUnsyncedFiles() = isSignedIn() && !isBackupRunning &&
            PermissionHelper.hasStoragePermission(context) &&
            runBlocking(Dispatchers.Default) {
                fileDbRepository.getAllFiles().any { it.backupId.isNullOrEmpty() || it.backupId == "Error" }
            }

    fun startRestore() {
        if(isRestoring) return

            isRestoring = true
            // The flag is set before launch, so a second call made before the coroutine starts
            // still returns early.
            restoreJob = scope.launch(restoreErrorHandler) {
                val dbFiles = fileDbRepository.getAllFiles()
                val driveFiles = driveBackupRepository.listBackupFiles()
                // Drive entries whose id matches no stored backupId are restored; with 10 on the
                // drive and 7 already linked, 3 are restored.
                val restoreFiles = driveFiles.filter { drive ->
                    dbFiles.none { db -> db.backupId == drive.id }
                }
                if(restoreFiles.isNotEmpty()) {
                    println("Backup_Drive: start restore")
                    progressState.emit(BackupProgress.UpdateBackupProgress(0,restoreFiles.size))
                    driveState.value = DriveScreenEvent.RestoreClick
                    restoreFiles.forEachIndexed { index, file ->
                        println("Backup_Drive: fileID = ${file.id}")
                        // The network is checked after each download. Being offline ends the whole
                        // restore, while a null download with the network up just skips that file
                        // and its progress step.
                        val filesByte = driveBackupRepository.downloadFile(file.id)
                        if (!context.isNetworkAvailable()) {
                            driveState.value = DriveScreenEvent.BackupNowClick
                            driveEvents.emit(
                                BackupDriveAction.ShowMessage(R.string.all_please_connect_internet)
                            )
                            cancelRestore()
                            return@launch
                        } else if (filesByte != null) {
                            val isImage = file.mimeType.contains("image")
                            val name = File(file.name).nameWithoutExtension
                            // The mime type picks the folder and suffix; for example an image
                            // named cat.jpg is written as photoDir/!<namePrefix>cat.hidept.
                            val hiddenPath1: String = if (isImage) {
                                ("${StoragePaths.INSTANCE.photoDir.absolutePath}/!" + "${HiddenFileItem.namePrefix(App.instance())}$name" + ".hidept")
                            } else {
                                ("${StoragePaths.INSTANCE.videoDir.absolutePath}/!" + "${HiddenFileItem.namePrefix(App.instance())}$name" + ".hidevd")
                            }
                            File(hiddenPath1).writeBytes(filesByte)

                            // Built from the drive file's full name, extension included.
                            val name2 = (StoragePaths.INSTANCE.publicDrameVikDir.toString() + "/" + file.name)

                            // file.id is handed to the model; the filter above compares stored
                            // backupId values with drive ids.
                            val fileData: HiddenFileItem = if (isImage) PhotoModel(
                                name,
                                file.name,
                                name2,
                                "",
                                "",
                                null,
                                false,
                                PhotoType,
                                file.id,
                            ) else VideoModel(
                                name,
                                file.name,
                                name2,
                                "",
                                "",
                                null,
                                FileUtils.getVideoDuration(File(hiddenPath1), context),
                                false,
                                VideoType,
                                file.id,
                            )

                            // The record is saved before the scan and the list update, so the UI
                            // hears of a file only after it is stored.
                            fileDbRepository.backup(fileData.toRecord())
                            folderStorageRepository.scanFiles(arrayOf(fileData.encryptedPath))
                            driveEvents.emit(BackupDriveAction.UpdateToListFile(fileData))
                            progressState.emit(BackupProgress.UpdateBackupProgress(index+1,restoreFiles.size))
                            println("Backup_Drive restore: ${file.name} ${file.mimeType}")
                        }
                    }
                    println("Backup_Drive restore success")
                    delay(500L)
                    isRestoring = false
                    driveEvents.emit(
                        BackupDriveAction.ShowMessage(R.string.backup_data_message_restore_success)
                    )
                    driveState.value = DriveScreenEvent.DisconnectClick
                    // A backup requested during the restore was blocked by isRestoring. It runs
                    // now, since isRestoring was cleared just above.
                    if (needBackup) {
                        startBackup()
                    }
                } else {
                    println("Backup_Drive: không có gì để khôi phục")
                    driveEvents.emit(
                        BackupDriveAction.ShowMessage(
                            R.string.backup_data_message_no_data_restore
                        )
                    )
                    driveEvents.emit(BackupDriveAction.Idle)
                    // Only state 1 is reset to 0; state 2 (drive full) is kept.
                    when(appPreferences.getBackupState()) {
                        1 -> {
                            driveState.value = DriveScreenEvent.ConnectClick
                            appPreferences.setBackupState(0)
                        }
                    }

                    isRestoring = false
                    return@launch
                }

            }
    }

    /**
     * Entry point for automatic backups, which need sign-in and auto backup turned on. A running
     * backup is cancelled and restarted, so the new run re-reads which files still lack a backup
     * id.
     */
    fun requestBackup() {
        if(!isSignedIn()) {
            return
        } else if(appPreferences.isAutoBackup() == false) {
            return
        } else if((appPreferences.isWifiBackupOnly() == true) && !context.isWifiConnected()) {
            driveState.value = DriveScreenEvent.DismissClick
            return
        } else {
            // Set before startBackup, so a request blocked by a running restore is retried when
            // that restore succeeds.
            needBackup = true
            if(isBackupRunning) cancelBackup()
            startBackup()
        }
    }

    @Synchronized
    fun startBackup() {
        if(isBackupRunning || isRestoring) return

            isBackupRunning = true
            backupJob = scope.launch(backupErrorHandler) {
                val dbFiles = fileDbRepository.getAllFiles()
                // Files with an "Error" backupId count as pending, so failed uploads are retried
                // on the next run.
                val backUpFiles = dbFiles.filter { it.backupId.isNullOrEmpty() || it.backupId == "Error" }

                if(backUpFiles.isNotEmpty()) {
                    println("Backup_Drive: start backup")
                    progressState.emit(BackupProgress.UpdateBackupProgress(0,backUpFiles.size))

                    driveState.value = DriveScreenEvent.ExportClick
                    needBackup = false
                    // State 1 is stored before uploading, so a run cut off by process death shows
                    // as SignInClick at the next onStart.
                    appPreferences.setBackupState(1)

                    // The connectivity check runs before the upload, so no file is uploaded once
                    // the check fails.
                    backUpFiles.toList().forEachIndexed { index, hiddenFile ->
                        val file = if(hiddenFile.type == PhotoType.typeId)  DownloadMapper.toPhotoItem(hiddenFile) else DownloadMapper.toVideoItem(hiddenFile)

                        // Stop when offline, or when Wi-Fi only backup is on without Wi-Fi and the backup was not started by the user
                        if ((!context.isNetworkAvailable() ||
                                (appPreferences.isWifiBackupOnly() == true &&
                                        !context.isWifiConnected() && !touchBackup))
                        ) {
                            // State 1 stays stored, marking work left over for onStart and
                            // itemStateOf.
                            driveState.value = DriveScreenEvent.SignInClick
                            appPreferences.setBackupState(1)

                            // Only the offline case shows a message; the Wi-Fi-only stop is
                            // silent.
                            if(!context.isNetworkAvailable())
                                driveEvents.emit(
                                    BackupDriveAction.ShowMessage(R.string.all_please_connect_internet)
                                )
                            // subList starts at index, so the file not yet uploaded is also
                            // marked Failed.
                            backUpFiles.subList(index, backUpFiles.size).forEach {
                                driveEvents.emit(
                                    BackupDriveAction.UpdateBackupItem(it.id, BackupItemState.Failed)
                                )
                            }
                            cancelBackup()
                            return@launch
                        } else {
                            // A null result is stored as "Error" so the file stays pending;
                            // "usageLimits" is the only result that ends the run.
                            val backupFileID = driveBackupRepository.uploadBackup(file) ?: "Error"

                            println("Backup_Drive: backupFileID = ${backupFileID}")
                            when {
                                backupFileID == "usageLimits" -> {
                                    appPreferences.setBackupState(2)
                                    driveState.emit(DriveScreenEvent.SignOutClick)
                                    // The rest of the list, from this index on, is marked Failed;
                                    // with 5 pending and the third hitting the limit, subList(2,
                                    // 5) marks 3 items.
                                    stopOnStorageFull(backUpFiles.subList(index, backUpFiles.size))
                                    return@launch
                                }
                                else ->  {
                                    // Every other result, "Error" included, is written to the
                                    // record, and progress advances whether the item turns Failed
                                    // or Ready.
                                    fileDbRepository.updateFile(hiddenFile.id, backupFileID)
                                    if(backupFileID == "Error") {
                                        driveEvents.emit(
                                            BackupDriveAction.UpdateBackupItem(hiddenFile.id, BackupItemState.Failed))
                                    } else driveEvents.emit(
                                        BackupDriveAction.UpdateBackupItem(hiddenFile.id, BackupItemState.Ready))
                                    println("Backup_Drive file: ${hiddenFile.hiddenPath}")
                                    progressState.emit(BackupProgress.UpdateBackupProgress(index+1,backUpFiles.size))
                                }
                            }

                        }
                    }
                    println("Backup_Drive: Backup success")
                    delay(500L)
                    isBackupRunning = false
                    // After one full run, later backups are again stopped by the Wi-Fi-only rule.
                    touchBackup = false
                    appPreferences.setBackupLastTime(DateUtils.INSTANCE.currentTimeMillis())
                    // State 0 means the next onStart leaves driveState as it is.
                    appPreferences.setBackupState(0)
                    driveEvents.emit(
                        BackupDriveAction.ShowMessage(R.string.backup_data_message_backup_success)
                    )
                    driveState.value = DriveScreenEvent.ImportClick
                } else  {
                    println("Backup_Drive: Không có gì để backup")
                    driveEvents.emit(
                        BackupDriveAction.ShowMessage(
                            R.string.backup_data_message_no_data_backup
                        )
                    )
                    // As in the restore path, only state 1 is cleared; a full-drive state 2
                    // survives.
                    when(appPreferences.getBackupState()) {
                            1 -> {
                                driveState.value = DriveScreenEvent.ConnectClick
                                appPreferences.setBackupState(0)
                            }
                        }



                    isBackupRunning = false
                    touchBackup = false
                    return@launch
                }
            }
    }

    /**
     * Receives the files not yet uploaded, the current one included.
     */
    private suspend fun stopOnStorageFull(backUpFiles: List<HiddenFile>) {
        driveEvents.emit(
            BackupDriveAction.ShowMessage(
                R.string.backup_data_message_drive_storage_is_full
            )
        )
        backUpFiles.forEach {
            driveEvents.emit(
                BackupDriveAction.UpdateBackupItem(it.id, BackupItemState.Failed)
            )
        }
        println("Backup_Drive: storage is full")

        // This cancels backupJob, which is the coroutine calling here; the caller's return@launch
        // then ends it.
        cancelBackup()
    }

    /**
     * Acts only on a run in progress. cancelBackup must go first, because hasUnsyncedFiles returns
     * false while isBackupRunning is true. The stored state becomes 1 if files are still pending,
     * else 0.
     */
    fun stopAll() {
        if(isBackupRunning) {
            cancelBackup()
            val needsBackup = hasUnsyncedFiles()
            driveState.value = if(needsBackup) DriveScreenEvent.SignInClick else DriveScreenEvent.ConnectClick
            appPreferences.setBackupState( if(needsBackup) 1 else 0)
        }

        if(isRestoring) {
            cancelRestore()
            // A cancelled restore shows BackupNowClick, as an offline restore does.
            driveState.value = DriveScreenEvent.BackupNowClick
        }
    }

    /**
     * Remote copies are deleted only for records with a non-empty backupId; checkInterrupted runs
     * alongside on its own coroutine.
     */
    fun deleteFiles(files: List<HiddenFile>) {
        if(!isSignedIn()) return
        checkInterrupted()
        scope.launch(Dispatchers.IO) {
            files.forEach { file ->
                val backupId = file.backupId
                if (!backupId.isNullOrEmpty()) {
                    driveBackupRepository.deleteFile(backupId)
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        println("Backup_Drive: on destroy")
        stopAll()
        // After this call, launches on scope start no work.
        scope.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        println("BackupFileLifecycle: onStart")
        // Restores the screen mode from the stored state each time the app comes to the
        // foreground.
        updateDriveStatus()
    }

    /**
     * Order matters: signed out gives Unknown, then "Error" gives Failed, then any id gives Ready.
     * A record with no id is Failed only while driveState shows an interrupted or full backup;
     * otherwise it is Empty.
     */
    fun itemStateOf(backupID: String?): BackupItemState {
        return if(!isSignedIn()) BackupItemState.Unknown
        else if (backupID == "Error") BackupItemState.Failed
        else if(!backupID.isNullOrEmpty()) BackupItemState.Ready
        else if (driveState.value == DriveScreenEvent.SignOutClick || driveState.value == DriveScreenEvent.SignInClick)
            BackupItemState.Failed else BackupItemState.Empty
    }


    /**
     * The drive service is built on IO before any backup. With touchBackup true, the backup
     * started here skips the Wi-Fi-only stop until it ends.
     */
    fun connectDrive(touchBackup: Boolean = false) {
        if(!isSignedIn()) return
         scope.launch(Dispatchers.IO) {
            driveBackupRepository.driveService = driveBackupRepository.createDriveService()
            if(touchBackup) {
                // Qualified to set the field, since the parameter shadows it.
                this@BackupFileLifecycle.touchBackup = true
                startBackup()
            }
        }
    }

    /**
     * If the database holds no files while driveState still shows an interrupted backup, nothing
     * is left to upload. The mode and stored state then go back to ConnectClick and 0.
     */
    private fun checkInterrupted() {
        scope.launch(Dispatchers.IO) {
            val hasFiles = fileDbRepository.hasFiles()
            val cState = driveState.value
            println("Backup_Drive: check interuppted ${hasFiles}, ${cState}")
            if (!fileDbRepository.hasFiles() && driveState.value is DriveScreenEvent.SignInClick) {
                driveState.value = DriveScreenEvent.ConnectClick
                appPreferences.setBackupState(0)
            }
        }
    }

    /**
     * requestBackup, deleteFiles, connectDrive and itemStateOf check this before doing anything
     * else.
     */
    fun isSignedIn() = Firebase.auth.currentUser != null
}
