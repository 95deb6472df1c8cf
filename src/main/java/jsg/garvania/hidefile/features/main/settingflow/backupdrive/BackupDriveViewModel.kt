/*
 * Holds the state for the Drive backup screen: the current Firebase user's email, the byte totals
 * of photos and videos whose note is set, and a stream of DriveSignInStatus events. The screen
 * reads these through the getters, which return the mutable flows themselves. backupToDrive and
 * calculateMediaSize each launch on Dispatchers.IO in viewModelScope, so their work is cancelled
 * when the view model is cleared.
 */
package jsg.garvania.hidefile.features.main.settingflow.backupdrive

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.dao.FileRepository
import com.example.preference.AppPreferences
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.lifecycle.HiltViewModel
import jsg.garvania.hidefile.domain.data.PhotoType
import jsg.garvania.hidefile.domain.data.VideoType
import jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive.BackupDriveManager
import jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive.DriveSignInStatus
import mapper.DownloadMapper
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class BackupDriveViewModel @Inject constructor(
    private val app: Application,
    private val authRepository: BackupDriveManager,
    private val fileDbRepository: FileRepository,
    private val driveBackup: BackupDriveRepository,
    private val backupFileLifecycle: BackupFileLifecycle,
    private val appPreferences: AppPreferences,
) : AndroidViewModel(app) {

    /**
     * Uses the default MutableSharedFlow with no replay, so an event emitted while nobody collects
     * is dropped.
     */
    private val eventFlow = MutableSharedFlow<DriveSignInStatus>()

    /**
     * Holds an empty string when there is no current user or the user has no email. It is set once
     * in init and never refreshed.
     */
    private val userEmail = MutableStateFlow("")

    private val photoSize = MutableStateFlow(0L)
    private val videoSize = MutableStateFlow(0L)

    init {
        val user = Firebase.auth.currentUser
        userEmail.value = user?.email ?: ""
    }

    fun backupToDrive(activity: Activity) {
        viewModelScope.launch(Dispatchers.IO) {
            // The steps run in order: sign out, stop all lifecycle work, clear files, emit
            // Unauthorized, then reset the last backup time to 0. Nothing catches errors here, so
            // if one step throws, the later steps are skipped.
            authRepository.signOut2(activity)
            backupFileLifecycle.stopAll()
            fileDbRepository.clearFiles()
            eventFlow.emit(DriveSignInStatus.Unauthorized)
            appPreferences.setBackupLastTime(0L)
        }
    }

    fun getEventFlow() = eventFlow

    fun getUserEmail() = userEmail

    fun getPhotoSize() = photoSize

    fun getVideoSize() = videoSize

    fun calculateMediaSize() {
        viewModelScope.launch(Dispatchers.IO) {
            // Takes the list returned for PhotoType and keeps only items whose note is non-null
            // and non-empty. It then sums the on-disk length of each encryptedPath, and a missing
            // file adds 0 because File.length returns 0 for it. For example, two noted photos of 3
            // MB and 5 MB give photoSize 8 MB.
            val photos = fileDbRepository.deleteFilesOfType(PhotoType)
                .map { DownloadMapper.toPhotoItem(it) }
                .filter { !it.note.isNullOrEmpty() }

            photoSize.value = photos.sumOf { File(it.encryptedPath).length() }

            val videos = fileDbRepository.deleteFilesOfType(VideoType)
                .map { DownloadMapper.toVideoItem(it) }
                .filter { !it.note.isNullOrEmpty() }

            videoSize.value = videos.sumOf { File(it.encryptedPath).length() }
        }
    }

}
