package jsg.garvania.hidefile.features.main.settingflow

import androidx.fragment.app.viewModels
import com.example.base.fragment.ScreenType
import com.example.base.fragment.argumentDelegate
import dagger.hilt.android.AndroidEntryPoint
import event.Event
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.features.main.settingflow.backupdrive.BackupDriveFragment
import jsg.garvania.hidefile.features.main.settingflow.backupdrive.backupgooglelogin.BackupGoogleLoginFragment
import jsg.garvania.hidefile.features.main.settingflow.crookcapture.CrookCaptureDetailFragment
import jsg.garvania.hidefile.features.main.settingflow.crookcapture.CrookCaptureFragment
import jsg.garvania.hidefile.features.main.settingflow.emailrecoverypassword.EmailRecoveryPasswordFragment
import jsg.garvania.hidefile.features.main.settingflow.iconcamouflage.IconCamouflageFragment
import jsg.garvania.hidefile.features.main.settingflow.passwordchange.PasswordChangeFragment
import navigation.TransitionType.DETAIL

/**
 * Hosts the settings flow: every SettingEvent is turned into a fragment transaction inside
 * setting_host_container.
 */
@AndroidEntryPoint
class SettingHostFragment : SettingHostBaseFragment(R.layout.fragment_setting_host) {

    companion object {
        /**
         * The screen to open first is set here and read by navigateToTargetScreen.
         */
        fun newInstance(targetScreen: ScreenType) = SettingHostFragment().apply { this.targetScreen = targetScreen }
    }

    private var targetScreen by argumentDelegate<ScreenType>()

    override val containerId: Int = R.id.setting_host_container
    override val viewModel: SettingHostViewModel by viewModels()

    /**
     * Only CrookCapture and PasswordRecovery open a screen directly; every other ScreenType,
     * including any added later, falls back to the settings list.
     */
    override fun navigateToTargetScreen() {
        when (targetScreen) {
            ScreenType.CrookCapture -> handleEvent(SettingEvent.OpenCrookCapture)
            ScreenType.PasswordRecovery -> handleEvent(SettingEvent.OpenEmailRecoveryPassword)
            else -> handleEvent(SettingEvent.OpenSetting)
        }
    }

    override fun onEvent(event: Event) {
        // Any Event that is not a SettingEvent throws ClassCastException here.
        handleEvent(event as SettingEvent)
    }

    fun handleEvent(event: SettingEvent) {
        // The base class handles every event before the navigation below runs.
        super.onEvent(event)
        when (event) {
            SettingEvent.Exit -> finishAllFragment()
            // The settings list uses replaceFragment, while every other destination uses
            // pushFragment.
            SettingEvent.OpenSetting -> replaceFragment(SettingFragment(), DETAIL)
            SettingEvent.OpenCrookCapture -> pushFragment(CrookCaptureFragment(), DETAIL)
            SettingEvent.OpenCrookCaptureDetail -> pushFragment(CrookCaptureDetailFragment(), DETAIL)
            SettingEvent.OpenIconCamouflage -> pushFragment(IconCamouflageFragment(), DETAIL)
            SettingEvent.OpenPasswordChange -> pushFragment(PasswordChangeFragment(), DETAIL)
            SettingEvent.OpenEmailRecoveryPassword -> pushFragment(EmailRecoveryPasswordFragment(), DETAIL)
            SettingEvent.OpenBackupDrive -> pushFragment(BackupDriveFragment(), DETAIL)
            SettingEvent.OpenBackupGoogleLogin -> pushFragment(BackupGoogleLoginFragment(), DETAIL)
        }
    }
}
