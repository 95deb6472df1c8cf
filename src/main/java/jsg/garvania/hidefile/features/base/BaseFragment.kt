/*
 * Runs a storage permission flow for subclasses. On API 30 and above it asks for all-files access
 * through a dialog and system settings, and below that it requests READ and WRITE_EXTERNAL_STORAGE
 * at runtime. Each path reports back through activity-result launchers, and their callbacks end in
 * onPermissionGranted or the subclass's onPermissionDenied. On the all-files path, a guide
 * activity may open and a coroutine polls for the grant. On older versions, a flag stored after a
 * denial lets a later request offer a route to the app details page.
 */
package jsg.garvania.hidefile.features.base

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import clicks.ClickGuard
import com.example.ads.admob.AppOpenAdManager
import androidx.activity.result.contract.ActivityResultContracts
import com.example.preference.AppPreferences
import files.HiddenFilesManager
import intents.IntentFactory
import jsg.garvania.hidefile.InternalToExternalMigration
import jsg.garvania.hidefile.LockAppLifecycle
import app.garvania.hidefile.dialog.MigrationProgressDialog
import app.garvania.hidefile.dialog.StoragePermissionDialog
import app.garvania.hidefile.dialog.SupportPermissionDialog
import app.garvania.hidefile.dialog.create
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import androidx.core.app.ActivityCompat
import app.permission.PermissionHelper

abstract class BaseFragment(layoutRes: Int) : HiltBaseFragment(layoutRes) {
    @Inject lateinit var appPreferences: AppPreferences

    @Inject lateinit var lockAppLifecycle: LockAppLifecycle

    @Inject lateinit var folderStorageRepository: HiddenFilesManager

    @Inject lateinit var internalToExternalMigration: InternalToExternalMigration

    private val progressDialog by lazy { MigrationProgressDialog.newInstance() }

    /**
     * Holds the running poll so that starting a new one cancels the previous one instead of
     * stacking them.
     */
    private var pollJob: Job? = null

    /**
     * All three launchers are registered as field initializers because AndroidX requires
     * registerForActivityResult to be called before the fragment is created.
     */
    private val storageAccessLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { new ->
                onAllFilesAccessResult(new)
            }

    private val appSettingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onAppSettingsResult(result = result)
            }

    private val permissionsLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
                onPermissionsResult(result = result)
            }

    /**
     * The dialog appears only when showRationale is true and the system declines to suggest a
     * rationale. For example, after a denial the stored flag is true, and if the system returns
     * false then shouldShow is true and the dialog shows.
     */
    private fun showSettingsRedirectDialog(showRationale: Boolean) {
        val shouldShow =
                !ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )

        if (shouldShow && showRationale) {
            SupportPermissionDialog.create().apply {
                confirmAction = {
                    // Navigate to application details settings.
                    lockAppLifecycle.restored = true
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", this@BaseFragment.context?.packageName, null)
                    intent.data = uri
                    appSettingsLauncher.launch(intent)
                }
            }.show(childFragmentManager, SupportPermissionDialog::class.java.name)
        }
    }

    /**
     * On return from the app details page, READ and WRITE are requested again only if
     * PermissionHelper now reports access, so the outcome flows through onPermissionsResult.
     */
    private fun onAppSettingsResult(result: ActivityResult) {
        val context = requireContext()
        if (PermissionHelper.hasStoragePermission(context)) {
            permissionsLauncher.launch(
                    arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
            )
        }
    }

    private fun onPermissionsResult(result: Map<String, Boolean>) {
        val readGranted = result[Manifest.permission.READ_EXTERNAL_STORAGE]
        val writeGranted = result[Manifest.permission.WRITE_EXTERNAL_STORAGE]

        // Both entries must be exactly true. A missing key yields null and counts as denied, so
        // {READ=true, WRITE=false} takes the else branch.
        if (readGranted == true && writeGranted == true) {
            onPermissionGranted()
        } else {
            onPermissionDenied()
            // Makes the next pre-API-30 request pass true to showSettingsRedirectDialog.
            appPreferences.isRequestedPermission = true
        }
    }

    private fun requestAllFilesAccess() {
        val dialog = StoragePermissionDialog()

        // The listener does nothing below API 30.
        dialog.listener = {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                lockAppLifecycle.restored = true
                AppOpenAdManager.setConfig(remoteConfigRepository.adConfig().appOpen)
                // The three intents are tried in order, and each is tried only if the previous one
                // throws ActivityNotFoundException. Only the first intent also opens the guide
                // screen and starts polling.
                try {
                    storageAccessLauncher.launch(IntentFactory.allFilesAccessIntent(dialog.requireContext()))
                    openGuidelineScreen()
                    pollForPermissionGrant()
                } catch (_: ActivityNotFoundException) {
                    try {
                        storageAccessLauncher.launch(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))
                    } catch (_: ActivityNotFoundException) {
                        storageAccessLauncher.launch(Intent(Settings.ACTION_APPLICATION_SETTINGS))
                    }
                }
            }
        }

        dialog.show(
            childFragmentManager,
            "StoragePermissionDialog"
        )
    }

    /**
     * Does nothing on API 34 and above, or when ClickGuard refuses.
     */
    private fun openGuidelineScreen() {
        if (ClickGuard.isAllowed()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val intent = Intent(requireContext(), GuidelineGrantPermissionActivity::class.java)
                intent.flags =
                        Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }
    }

    private fun onAllFilesAccessResult(result: ActivityResult) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // A denied return shows the all-files dialog again. Below API 30 the result is
            // ignored.
            if (Environment.isExternalStorageManager()) {
                onPermissionGranted()
            } else {
                onPermissionDenied()
                requestAllFilesAccess()
            }
        }
    }

    // Checks every 100 ms until storage access is granted, then starts the follow-up intent.
    private fun pollForPermissionGrant() {
        pollJob?.cancel()
        // Because the coroutine runs in lifecycleScope, the loop ends when the fragment's
        // lifecycle is destroyed even if access is never granted.
        pollJob = lifecycleScope.launch(Dispatchers.Default) {
            delay(100)
            while (true) {
                if (PermissionHelper.hasStoragePermission(requireContext())) {
                    requireContext().startActivity(IntentFactory.appSettingsIntent(requireContext()))
                    // Stops polling after the single launch of the settings intent.
                    break
                }
                delay(100)
            }
        }
    }

    protected abstract fun onPermissionDenied()

    /**
     * Overrides should call super to keep the analytics events and the syncAll call. The
     * first-grant event fires only when openAppCount is exactly 1.
     */
    protected open fun onPermissionGranted() {
        analyticsManager.logEvent("permission_storage_accept_action")
        if (appPreferences.openAppCount == 1) {
            analyticsManager.logEvent("first_permission_storage_accept_action")
        }
        folderStorageRepository.syncAll()
    }

    override fun setUpViews() {}

    override fun observeFlows() {
        super.observeFlows()
    }

    fun requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestAllFilesAccess()
        } else {
            // The settings-redirect check runs right after this launch, without waiting for the
            // permission result.
            permissionsLauncher.launch(
                    arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
            )
            showSettingsRedirectDialog(appPreferences.isRequestedPermission)
        }
    }
}
