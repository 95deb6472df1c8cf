package jsg.garvania.hidefile.features.main.settingflow.backupdrive

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.binding.BackupBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.base.fragment.collectSharedFlow
import com.example.base.fragment.collectStateFlow
import com.example.preference.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.features.main.settingflow.SettingHostViewModel
import jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive.DriveScreenEvent
import jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive.DriveSignInStatus
import javax.inject.Inject

// Backup settings: state and progress, back up now, auto backup, Wi-Fi only, restore, disconnect.
@AndroidEntryPoint
class BackupDriveFragment : BackupDriveBaseFragment(R.layout.backup) {
    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var backupFileLifecycle: BackupFileLifecycle

    override val binding by viewBinding(BackupBinding::bind)

    private val settingHostViewModel by viewModels<SettingHostViewModel>(
        ownerProducer = { requireParentFragment() },
    )
    override val presenter: SettingHostViewModel
        get() = settingHostViewModel

    private val backupDriveViewModel by viewModels<BackupDriveViewModel>()

    override fun setUpViews() {
        binding.switchAutoBackup.isChecked = appPreferences.isAutoBackup()
        binding.switchWifiOnly.isChecked = appPreferences.isWifiBackupOnly()
        backupDriveViewModel.calculateMediaSize()
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.btnBack.setOnClickListener { handleBackPressed() }
        binding.btnBackupNow.setOnClickListener { backupFileLifecycle.connectDrive(true) }
        binding.btnRetry.setOnClickListener { backupFileLifecycle.connectDrive(true) }
        binding.btnCancel.setOnClickListener { backupFileLifecycle.stopAll() }
        binding.btnRestore.setOnClickListener { backupFileLifecycle.startRestore() }
        binding.switchAutoBackup.setOnCheckedChangeListener { _, on -> appPreferences.setAutoBackup(on) }
        binding.switchWifiOnly.setOnCheckedChangeListener { _, on -> appPreferences.setWifiBackupOnly(on) }
        // Disconnect: signs out and forgets the drive ids (BackupDriveViewModel.backupToDrive).
        binding.btnMenu.setOnClickListener { backupDriveViewModel.backupToDrive(requireActivity()) }
    }

    override fun observeFlows() {
        super.observeFlows()
        collectStateFlow(backupFileLifecycle.driveState) { state ->
            binding.tvBackupState.text = if (state == DriveScreenEvent.SignOutClick)
                getString(R.string.backup_data_message_drive_storage_is_full) else ""
            binding.btnRetry.isVisible = state == DriveScreenEvent.SignOutClick || state == DriveScreenEvent.SignInClick
        }
        collectStateFlow(backupFileLifecycle.progressState) { progress ->
            val running = progress is BackupProgress.UpdateBackupProgress && progress.progress < progress.total
            binding.lpiProcessing.isVisible = running
            binding.tvProgress.text = if (progress is BackupProgress.UpdateBackupProgress) "${progress.progress}/${progress.total}" else ""
        }
        collectStateFlow(backupDriveViewModel.getPhotoSize()) { binding.tvPhotoSize.text = "$it" }
        collectStateFlow(backupDriveViewModel.getVideoSize()) { binding.tvVideoSize.text = "$it" }
        collectSharedFlow(backupDriveViewModel.getEventFlow()) { event ->
            if (event is DriveSignInStatus.Unauthorized) settingHostViewModel.onBack()
        }
    }
}
