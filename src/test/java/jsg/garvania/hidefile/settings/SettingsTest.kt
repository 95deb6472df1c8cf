package jsg.garvania.hidefile.settings

import android.app.admin.DeviceAdminReceiver
import android.content.Intent
import com.example.preference.AppPreferences
import jsg.garvania.hidefile.common.adminpermission.AppDeviceAdmin
import jsg.garvania.hidefile.features.main.settingflow.SettingViewModel
import jsg.garvania.hidefile.features.main.settingflow.iconcamouflage.IconCamouflageViewModel
import jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive.BackupDriveManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun iconChoiceSurvivesANewAppPreferences() {
        IconCamouflageViewModel(AppPreferences(app)).saveSelectedIcon(3)
        val reloaded = IconCamouflageViewModel(AppPreferences(app))
        reloaded.loadSavedIcon()
        ShadowLooper.idleMainLooper()
        assertEquals(3, reloaded.selectedIndex.value)
    }

    @Test
    fun deviceAdminStateIsWrittenToThePreference() {
        // The receiver is injected from the app's graph before it handles the broadcast.
        AppDeviceAdmin().onReceive(app, Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED))
        assertTrue(AppPreferences(app).isPreventRemoveApp)
        AppDeviceAdmin().onReceive(app, Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED))
        assertFalse(AppPreferences(app).isPreventRemoveApp)
    }

    @Test
    fun folderModeSwitchTurnsFolderModeOnThenOff() {
        val viewModel = SettingViewModel(AppPreferences(app), BackupDriveManager(app))
        assertFalse(viewModel.enabledState.value)
        viewModel.toggleEnabled()
        assertTrue(AppPreferences(app).isFolderMode)
        assertTrue(SettingViewModel(AppPreferences(app), BackupDriveManager(app)).enabledState.value)
        viewModel.toggleEnabled()
        assertFalse(AppPreferences(app).isFolderMode)
    }
}
