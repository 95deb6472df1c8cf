/*
 * Runs the settings screen. It reads stored preferences to set switch states and to choose which
 * rows are visible, and it sends navigation requests to a host view model shared through the
 * parent fragment. Fingerprint unlock and uninstall protection are turned on through
 * activity-result launchers, and each launcher's outcome is written back to preferences. Flows
 * from the folder-mode, crook-capture and host view models, plus ad states and ad events, update
 * views as values arrive; ad results are acted on only when tagged for this screen. Preferences
 * are the shared state, and the fingerprint switch is redrawn from them on each resume and after
 * each launcher result.
 */
package jsg.garvania.hidefile.features.main.settingflow

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import ads.ActionType
import ads.event.AdEvent
import ads.event.AdState
import biometric.BiometricStatus
import biometric.FingerPrintContract
import com.example.ads.admob.AdPauseTimer
import com.example.ads.admob.AppOpenAdManager
import com.example.base.fragment.Screen
import com.example.base.fragment.collectSharedFlow
import com.example.base.fragment.collectStateFlow
import com.example.preference.AppPreferences
import app.binding.SettingsBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import app.viewutil.hide
import app.viewutil.openUrl
import clicks.setOnClick
import app.viewutil.show
import dramevik.photovideolocker.hidephotovideo.R
import javax.inject.Inject
import jsg.garvania.hidefile.LockAppLifecycle
import app.garvania.hidefile.dialog.FolderModeOpenDialog
import app.garvania.hidefile.dialog.MessageNoIconDialog
import app.garvania.hidefile.dialog.OptionDialog
import jsg.garvania.hidefile.features.main.MainEvent
import jsg.garvania.hidefile.features.main.MainSharedViewModel
import jsg.garvania.hidefile.features.main.settingflow.crookcapture.CrookCaptureViewModel
import app.viewutil.logDebug
import app.permission.PermissionHelper
import security.PreventUninstallHelper

class SettingFragment : SettingBaseHiltFragment(R.layout.fragment_setting) {
 override val screenType = Screen.Setting

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var lockAppLifecycle: LockAppLifecycle

    @Inject
    lateinit var appOpenAdManager: AppOpenAdManager

    /**
     * Scoped to the parent fragment, so any child page that requests it with the same owner gets
     * one shared instance. It also acts as presenter and receives every navigation event
     * dispatched from this screen.
     */
    val settingHostViewModel: SettingHostViewModel by viewModels(ownerProducer = { requireParentFragment() })
    override val presenter get() = settingHostViewModel
    private val analytics get() = analyticsManager
    private val remoteConfig get() = remoteConfigRepository

    override val binding: SettingsBinding by viewBinding(SettingsBinding::bind)


    /**
     * Scoped to the activity, so events dispatched here reach the main screen's shared state.
     */
    private val mainViewModel: MainSharedViewModel by activityViewModels()

    /**
     * Fragment-scoped, so it is created for this fragment and cleared with it, unlike the two
     * shared view models above.
     */
    private val settingViewModel: SettingViewModel by viewModels()
    private val crookCaptureViewModel: CrookCaptureViewModel by viewModels()

    // ============================================================
    // FINGERPRINT STATUS CHECK
    // ============================================================

    private fun checkFingerprintStatus(onResult: (Int) -> Unit) {
        // Maps the biometric state to a code: 0 when hardware is unavailable, 1 when hardware is
        // available but nothing is enrolled, 2 when ready. Availability is tested first, so a
        // device without hardware yields 0 even though it is also not enrolled. The callback runs
        // before this function returns.
        val status = BiometricStatus.check(requireActivity(), false)
        when {
            !status.isAvailable() -> onResult(0)
            !status.isEnrolled() -> onResult(1)
            else -> onResult(2)
        }
    }

    // ============================================================
    // PREVENT UNINSTALL
    // ============================================================

    private fun setupPreventUninstall() {
        // Registered each time setupPreventUninstall runs; its callback only forwards the result
        // to handlePreventUninstallResult.
        val preventUninstallLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handlePreventUninstallResult(result)
            }

        // The initial state comes from the stored flag, not from querying the system.
        binding.switchPreventUninstall.isChecked = appPreferences.isPreventRemoveApp

        // Reads the switch before changing it. Unchecked means the user is turning protection on,
        // which goes through the option dialog and the launcher. Checked means turning it off,
        // which disables it at once without waiting for any result.
        binding.flSwitchPreventUninstall.setOnClick {
            if (!binding.switchPreventUninstall.isChecked) {
                val dialog = OptionDialog.create()
                // The callback receives this fragment and the launcher, so whatever it starts
                // reports back through handlePreventUninstallResult.
                dialog.resultCallback = StoragePermissionCallback(this, preventUninstallLauncher)
                dialog.show(childFragmentManager, this::class.simpleName)
            } else {
                PreventUninstallHelper.disable(requireContext().applicationContext)
                binding.switchPreventUninstall.isChecked = false
                appPreferences.setPreventRemoveApp(false)
            }
        }
    }

    private fun handlePreventUninstallResult(
        result: ActivityResult,
    ) {
        // Only OK and CANCELED are handled; any other result code leaves both the switch and the
        // preference unchanged.
        when {
            result.resultCode == Activity.RESULT_OK -> {
                analytics.logEvent("permission_in_prevent_uninstall")
                binding.switchPreventUninstall.isChecked = true
                appPreferences.setPreventRemoveApp(true)
            }

            result.resultCode == Activity.RESULT_CANCELED -> {
                binding.switchPreventUninstall.isChecked = false
                appPreferences.setPreventRemoveApp(false)
            }
        }
    }

    // ============================================================
    // FINGERPRINT
    // ============================================================

    private fun setupFingerprintSwitch() {
        // Launched with no input when the user enables fingerprint but the device is not ready
        // (status 0 or 1); its Int? output goes to handleFingerprintResult.
        val fingerPrintLauncher =
            registerForActivityResult(
                FingerPrintContract(requireContext()),
            ) { result ->
                handleFingerprintResult(result)
            }

        binding.switchFingerPrint.setOnCheckedChangeListener { _, isChecked ->
            if (!binding.switchFingerPrint.isPressed) return@setOnCheckedChangeListener

            if (isChecked) {
                checkFingerprintStatus { status ->
                    when (status) {
                        0, 1 -> {
                            fingerPrintLauncher.launch(null)
                        }

                        2 -> {
                            // The device is ready, so the first-setup flag is marked once and the
                            // mode is enabled directly, without launching anything.
                            if (!appPreferences.isFirstSetupFingerprint) {
                                appPreferences.setFirstSetupFingerprint(true)
                            }
                            appPreferences.setFingerPrintMode(true)
                        }
                    }
                }
            } else {
                // Turning the switch off also counts as the first setup, so the flag is set
                // whichever way the user first touches the switch.
                if (!appPreferences.isFirstSetupFingerprint) {
                    appPreferences.setFirstSetupFingerprint(true)
                }
                appPreferences.setFingerPrintMode(false)
            }
        }
    }

    private fun handleFingerprintResult(result: Int?) {
        logDebug("RESULT AFTER SET FINGER PRINT: $result")
        // 111 is returned once a fingerprint has been set up
        if (result == 111) {
            if (!appPreferences.isFirstSetupFingerprint) {
                appPreferences.setFirstSetupFingerprint(true)
            }
            appPreferences.setFingerPrintMode(true)
            // Setting isChecked here does not write preferences a second time, because the
            // listener returns early when the switch is not pressed.
            binding.switchFingerPrint.isChecked = true
        } else {
            // Any other result, null included, re-reads the device state. If the device is still
            // not ready, the switch is unchecked and the stored mode is left as it was; if it is
            // ready, the switch mirrors the stored mode.
            checkFingerprintStatus { status ->
                when (status) {
                    0, 1 -> binding.switchFingerPrint.isChecked = false
                    2 -> binding.switchFingerPrint.isChecked = appPreferences.isFingerPrintMode
                }
            }
        }
    }

    // ============================================================
    // FOLDER MODE
    // ============================================================

    private fun onFolderModeSwitchChanged(
        buttonView: CompoundButton,
        isChecked: Boolean,
    ) {
        // Only taps count. The enabledState collector also sets isChecked, and without this check
        // that change would call toggleEnabled again.
        if (buttonView.isPressed) {
            // Flips the view model state, and its enabledState flow then sets the switch.
            // buttonView.isChecked already holds the new value at this point.
            settingViewModel.toggleEnabled()
            if (buttonView.isChecked) {
                analytics.logEvent("on_folder_mode_action")
                // The explanation dialog appears only the first time the mode is turned on. The
                // preference is set before the dialog is shown, so later toggles skip it even if
                // the dialog is dismissed.
                if (!appPreferences.isFirstTurnOnFolderMode) {
                    appPreferences.setFirstTurnOnFolderMode(true)

                    val folderModeOpenDialog = FolderModeOpenDialog()
                    folderModeOpenDialog.show(childFragmentManager, FolderModeOpenDialog::class.java.name)

                    folderModeOpenDialog.confirmAction = {
                        settingHostViewModel.dispatchEvent(
                            SettingEvent.OpenFolderMode,
                        )
                    }
                }
            } else {
                analytics.logEvent("off_folder_mode_action")
            }
        }
    }

    override fun observeFlows() {
        super.observeFlows()
        // Observe enabled state
        collectStateFlow(settingViewModel.enabledState) { isEnabled ->
            binding.switchFolderMode.isChecked = isEnabled
        }
        //Get item notification from crook capture
        collectStateFlow(crookCaptureViewModel.loading) { isVisible ->
            binding.ivNotifyPhoto.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        // Handle loading state
        collectStateFlow(settingHostViewModel.loadingState) { isLoading ->
            if (isLoading) {
                // Reset to false at once so the success dialog shows once for each true value.
                // Without the reset, restarting collection would replay the current true and show
                // the dialog again.
                settingHostViewModel.loadingState.value = false
                MessageNoIconDialog
                    .create(getString(R.string.change_password_message_success))
                    .show(childFragmentManager, MessageNoIconDialog::class.java.name)
            }
        }
        // Ad states are shared across screens, so each branch acts only on ANCHORED_SETTING; other
        // action types and other state kinds are ignored.
        collectSharedFlow(adsManager.adStates) { state ->
            when (state) {
                is AdState.BannerLoaded -> {
                    if (state.actionType == ActionType.ANCHORED_SETTING) {
                        binding.layoutBannerNative.show()
                        binding.layoutBannerNative.setAdView(state.adView)
                    }
                }

                is AdState.Sized -> {
                    if (state.actionType == ActionType.ANCHORED_SETTING) {
                        // The size is applied before the container is shown, so it appears at its
                        // final dimensions.
                        binding.layoutBannerNative.setAdSize(state.adType, state.bannerSize, state.templateSize)
                        binding.layoutBannerNative.show()
                    }
                }

                is AdState.NativeLoaded -> {
                    if (state.actionType == ActionType.ANCHORED_SETTING) {
                        binding.layoutBannerNative.showNativeAd(state.nativeAd, state.nativeAdPlace)
                    }
                }

                is AdState.Hidden -> {
                    if (state.actionType == ActionType.ANCHORED_SETTING) {
                        binding.layoutBannerNative.hide()
                    }
                }

                else -> {}
            }
        }
        collectSharedFlow(
            adsManager.events,
        ) { event ->
            when (event) {
                is AdEvent.NavigationEventAction -> {
                    // Only the back-to-home action navigates. It is the action type that
                    // navigateBack passes to navigateWithAd, so this branch completes the back
                    // navigation.
                    when (event.actionType) {

                        ActionType.ACTION_BACK_TO_HOME -> {
                            settingHostViewModel.backToHome()
                        }

                        else -> {}
                    }
                }
                else -> {}
            }
        }
    }

    // ============================================================
    // UI UPDATES
    // ============================================================

    override fun setUpViews() {
        // Counts opens of this screen. The count is incremented before btnAppAds is evaluated, so
        // that button stays hidden on the first two opens: the first open stores 1, and 1<=2 hides
        // it.
        appPreferences.setOpenSettingCount(appPreferences.openSettingCount + 1)
        // Shown only when ads are not removed, storage permission is granted and the app has been
        // opened more than five times. A count of 6 qualifies; 5 does not.
        binding.btnRemoveAds.isVisible =
            !appPreferences.isUserPaidToRemoveAds &&
            PermissionHelper.hasStoragePermission(requireContext()) &&
            appPreferences.openAppCount > 5
        // Starting state of the photo dot; the crookCaptureViewModel.loading collector in
        // observeFlows overwrites it when that flow emits.
        binding.ivNotifyPhoto.visibility =
            if (appPreferences.isCheckPhoto &&
                appPreferences.listPhotoIncognito.isNotEmpty()
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        setupFingerprintSwitch()
        updateBackupVisibility()

        // Show some UI elements when storage permission granted
        if (PermissionHelper.hasStoragePermission(requireContext())) {
            // These rows are only ever made visible here and never hidden, so without permission
            // they keep the visibility set by the layout.
            binding.dividerFolderMode.visibility = View.VISIBLE
            binding.layoutFolderMode.visibility = View.VISIBLE
            binding.tvAutoTakePhoto.setBackgroundResource(R.drawable.bg_setting_button_ripple_central)
        }

        // Show/hide ads button based on config
        binding.btnAppAds.isGone =
            appPreferences.isUserPaidToRemoveAds ||
            !remoteConfig.adConfig.isAdEnabled || appPreferences.openSettingCount<=2

    }

    override fun onNetworkConnected() {
        // Preloads ads for this screen and for the settings pages reached from it, plus the
        // interstitial that navigateBack uses.
        adsManager.load(requireActivity(), ActionType.ANCHORED_SETTING)
        adsManager.loadInterstitial(requireActivity(), ActionType.ACTION_BACK_TO_HOME)
        adsManager.load(requireActivity(), ActionType.ANCHORED_ICON_CAMOUFLAGE)
        adsManager.load(requireActivity(), ActionType.ANCHORED_CHANGE_PASSWORD)
        adsManager.load(requireActivity(), ActionType.ANCHORED_CROOK_CAPTURE)
        adsManager.load(requireActivity(), ActionType.ANCHORED_EMAIL_RECOVERY)
    }

    override fun onViewReady() {
        setupPreventUninstall()
        // Icon Decoder
        binding.tvIconDecoder.setOnClick {
            settingHostViewModel.dispatchEvent(
                SettingEvent.OpenIconCamouflage,
            )
        }
        // Auto take photo
        binding.tvAutoTakePhoto.setOnClick {
            settingHostViewModel.dispatchEvent(
                SettingEvent.OpenCrookCapture,
            )
        }
        // Change password
        binding.tvChangePassword.setOnClick {
            settingHostViewModel.dispatchEvent(
                SettingEvent.OpenPasswordChange,
            )
        }
        // Email recovery
        binding.tvEmailRecoveryPassword.setOnClick {
            settingHostViewModel.dispatchEvent(
                SettingEvent.OpenEmailRecoveryPassword,
            )
        }
        // Backup drive
        binding.tvBackupDrive.setOnClick {
            // The destination depends on whether a backup account is linked: if linked, the backup
            // screen opens; otherwise the sign-in step opens first.
            val event =
                if (settingViewModel.isBackupLinked()) {
                    SettingEvent.OpenBackupDrive
                } else {
                    SettingEvent.OpenBackupGoogleLogin
                }
            settingHostViewModel.dispatchEvent(event)
        }
        // App ads button
        binding.btnAppAds.setOnClick {
            requireContext().openUrl(remoteConfig.adConfig.url)
            // Converts intervalSeconds to milliseconds; for example, 30 pauses ads for 30000 ms
            // after the link opens.
            AdPauseTimer.pauseAdsFor(remoteConfig.adConfig.intervalSeconds * 1000L)
        }
        // Folder mode switch
        binding.switchFolderMode.setOnCheckedChangeListener { buttonView, isChecked ->
            onFolderModeSwitchChanged(buttonView, isChecked)
        }
        // Back button
        binding.btnBack.setOnClick {
            navigateBack()
        }
        // Remove ads button
        binding.btnRemoveAds.setOnClick {
            mainViewModel.dispatchEvent(MainEvent.ShareEvent)
        }
    }

    // ============================================================
    // CLEANUP
    // ============================================================

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases only this screen's anchored ad; the other action types loaded in
        // onNetworkConnected are not released here.
        adsManager.release(ActionType.ANCHORED_SETTING)
    }

    override fun onResume() {
        // Redraws the switch on each return, since fingerprints may have been added or removed
        // elsewhere. Statuses 0 and 1 uncheck it without changing the stored mode, so the mode
        // shows again once the device is ready.
        checkFingerprintStatus { status ->
            when (status) {
                0 -> binding.switchFingerPrint.isChecked = false
                1 -> binding.switchFingerPrint.isChecked = false
                2 -> binding.switchFingerPrint.isChecked = appPreferences.isFingerPrintMode
            }
        }
        super.onResume()
    }

    private fun updateBackupVisibility() {
        // Both conditions are required, and the rows are never hidden here, so otherwise they keep
        // their layout visibility.
        if (PermissionHelper.hasStoragePermission(requireContext()) &&
            remoteConfig.adConfig.isBackupVisible
        ) {
            binding.dividerBackup.visibility = View.VISIBLE
            binding.tvBackupDrive.visibility = View.VISIBLE
        }
    }

    /**
     * The system back press and btnBack share one path, so both go through the ad manager.
     */
    override fun handleBackPressed() = navigateBack()

    private fun navigateBack() {
        // This call does not navigate by itself. The move home runs in observeFlows when a
        // NavigationEventAction with ACTION_BACK_TO_HOME arrives.
        adsManager.navigateWithAd(
            requireActivity(),
            ActionType.ACTION_BACK_TO_HOME,
        )
    }
}
