/*
 * Mirrors the folder-mode preference in a StateFlow and reports whether BackupDriveManager is
 * signed in.
 */
package jsg.garvania.hidefile.features.main.settingflow

import androidx.lifecycle.ViewModel
import com.example.preference.AppPreferences
import javax.inject.Inject
import jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive.BackupDriveManager
import kotlinx.coroutines.flow.MutableStateFlow

class SettingViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    private val backupAuthRepository: BackupDriveManager
) : ViewModel() {
    val enabledState = MutableStateFlow(false)

    /**
     * Seeds the flow from the stored preference, so it starts at the saved value, not the false
     * default.
     */
    init {
        enabledState.value = appPreferences.isFolderMode
    }

    /**
     * Writes the preference before the flow; example: stored true, one call stores false, then
     * emits false.
     */
    fun toggleEnabled() {
        val newValue = !enabledState.value
        appPreferences.isFolderMode = newValue
        enabledState.value = newValue
    }

    fun isBackupLinked(): Boolean {
        return backupAuthRepository.isSignedIn
    }
}
