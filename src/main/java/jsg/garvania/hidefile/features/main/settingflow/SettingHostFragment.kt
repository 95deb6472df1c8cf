/*
 * Hosts the settings screens in one container and turns each SettingEvent into a fragment
 * transaction. The caller creates it through newInstance with a ScreenType, stored through
 * argumentDelegate. setupContent maps that type to a first event: CrookCapture and
 * PasswordRecovery open their screens directly, and any other type opens the main settings list.
 * Every event, whether from setupContent or from dispatchEvent, goes first to the base class's
 * dispatchEvent and then to a when that calls replaceFragment or addFragment on containerId.
 */
package jsg.garvania.hidefile.features.main.settingflow

import androidx.fragment.app.viewModels
import com.example.base.fragment.ScreenType
import com.example.base.fragment.argumentDelegate
import dagger.hilt.android.AndroidEntryPoint
import event.Event
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.features.main.settingflow.backupdrive.BackupDriveFragment
import jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive.backupgooglelogin.BackupGoogleLoginFragment
import jsg.garvania.hidefile.features.main.settingflow.crookcapture.CrookCaptureFragment2 as CrookCaptureDetailFragment
import jsg.vaultcalculator.hidefile.features.main.settingflow.crookcapture.CrookCaptureFragment
import jsg.vaultcalculator.hidefile.features.main.settingflow.emailrecoverypassword.EmailRecoveryPasswordFragment
import jsg.garvania.hidefile.features.main.settingflow.iconcamouflage.IconCamouflageFragment
import jsg.vaultcalculator.hidefile.features.main.settingflow.passwordchange.PasswordChangeFragment
import navigation.TransitionType.DETAIL

@AndroidEntryPoint
class SettingHostFragment : SettingHostBaseFragment(R.layout.fragment_setting_host) {

    companion object {
        /**
         * Sets targetScreen right after construction, so it is in place before setupContent reads
         * it.
         */
        fun newInstance(targetScreen: ScreenType) = SettingHostFragment().apply { this.targetScreen = targetScreen }
    }

    private var targetScreen by argumentDelegate<ScreenType>()

    override val containerId: Int = R.id.setting_host_container
    override val viewModel: SettingHostViewModel by viewModels()

    override fun setupContent() {
        when (targetScreen) {
            ScreenType.CrookCapture -> handleEvent(SettingEvent.OpenCrookCapture)
            ScreenType.PasswordRecovery -> handleEvent(SettingEvent.OpenEmailRecoveryPassword)
            else -> handleEvent(SettingEvent.OpenSetting)
        }
    }

    /**
     * Casts every incoming event to SettingEvent, so an Event of any other type throws
     * ClassCastException here and never reaches handleEvent.
     */
    override fun dispatchEvent(event: Event) {
        handleEvent(event as SettingEvent)
    }

    fun handleEvent(event: SettingEvent) {
        // Calling super rather than dispatchEvent keeps this from re-entering the override above,
        // which would loop back here. The base class gets every event, including ones the else
        // branch drops.
        super.dispatchEvent(event)
        when (event) {
            SettingEvent.Back -> handleBackPress()
            SettingEvent.Exit -> parentFragmentManager.popBackStack()
            // Only the main settings screen is swapped in with replaceFragment. Each detail screen
            // below is added with addFragment.
            SettingEvent.OpenSetting -> replaceFragment(SettingFragment(), DETAIL)
            SettingEvent.OpenCrookCapture -> addFragment(CrookCaptureFragment(), DETAIL)
            SettingEvent.OpenCrookCaptureDetail -> addFragment(CrookCaptureDetailFragment(), DETAIL)
            SettingEvent.OpenIconCamouflage -> addFragment(IconCamouflageFragment(), DETAIL)
            SettingEvent.OpenPasswordChange -> addFragment(PasswordChangeFragment(), DETAIL)
            SettingEvent.OpenEmailRecoveryPassword -> addFragment(EmailRecoveryPasswordFragment(), DETAIL)
            SettingEvent.OpenBackupDrive -> addFragment(BackupDriveFragment(), DETAIL)
            SettingEvent.OpenBackupGoogleLogin -> addFragment(BackupGoogleLoginFragment(), DETAIL)
            else -> {}
        }
    }
}
