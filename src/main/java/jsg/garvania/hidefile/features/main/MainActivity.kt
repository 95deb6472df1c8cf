/*
 * Hosts the app's main screen: it turns MainEvent values into fragment changes, dialogs or a
 * launch of the language screen, and shows a crook-capture photo dialog. onCreate counts app
 * opens, seeds default bookmarks on the first run, and starts three flow observers. onResume asks
 * CrookCaptureViewModel to rebuild its photo items. Each new photo list then reaches
 * showCrookCaptureDialog through the photos observer. The allPhotos list and the crookDialogShown
 * flag are shared between that observer and the dialog callback.
 */
package jsg.garvania.hidefile.features.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.animation.AlphaAnimation
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.example.base.fragment.Screen
import com.example.preference.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityMainBinding
import dramevik.photovideolocker.hidephotovideo.R
import javax.inject.Inject
import app.garvania.hidefile.dialog.RateAppDialog
import jsg.garvania.hidefile.features.changelanguage.ChangeLanguageActivity
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostFragment
import jsg.vaultcalculator.hidefile.features.main.mainflow.MainHostFragment
import jsg.vaultcalculator.hidefile.features.main.mainflow.feedback.FeedbackFragment
import jsg.vaultcalculator.hidefile.features.main.mainflow.removeads.RemoveAdsFragment
import jsg.garvania.hidefile.features.main.settingflow.SettingHostFragment
import jsg.garvania.hidefile.features.main.settingflow.backupdrive.BackupDriveAction
import jsg.garvania.hidefile.features.main.settingflow.backupdrive.BackupFileLifecycle
import jsg.garvania.hidefile.features.main.settingflow.crookcapture.CrookCaptureViewModel
import jsg.garvania.hidefile.features.main.settingflow.crookcapture.PhotoIncognitoDialog
import kotlinx.coroutines.launch
import app.model.PhotoItem
import navigation.TransitionType as FragmentTransition
import app.viewutil.shouldBlockBackPress
import app.viewutil.showToast

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<MainEvent, MainSharedViewModel>(R.layout.activity_main) {
    companion object {
        /**
         * Works from any Context; it builds a plain explicit intent with no extras or flags.
         */
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            context.startActivity(intent)
        }
    }
    @Inject lateinit var appPreferences: AppPreferences

    private val sharedViewModel: MainSharedViewModel by viewModels()
    private val crookCaptureViewModel: CrookCaptureViewModel by viewModels()

    @Inject lateinit var backupFileLifecycle: BackupFileLifecycle

    /**
     * With LazyThreadSafetyMode.NONE, the binding is inflated on first access without locking, so
     * it must only be touched from the main thread. setContentView in onCreate is normally that
     * first access.
     */
    private val binding: ActivityMainBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMainBinding.inflate(layoutInflater)
    }
    private fun observeViewModels() {
        val photos = crookCaptureViewModel.photos
        val removed = crookCaptureViewModel.removed
        val backupState = backupFileLifecycle.driveEvents
        lifecycleScope.launch {
            // STARTED pauses collecting while the activity is stopped in the background; collection
            // restarts on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission replaces the whole cached list rather than appending, then tries
                // to show the dialog with the fresh list.
                photos.collect {
                    allPhotos.clear()
                    allPhotos.addAll(it)
                    showCrookCaptureDialog()
                }
            }
        }

        lifecycleScope.launch {
            // CREATED keeps this collector running while the activity is stopped, unlike the
            // photos collector above.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                removed.collect {
                    // null means there is nothing to do. true triggers a rebuild of the photo
                    // items, and false is only cleared. Resetting to null afterwards lets a later
                    // true register as a new value instead of a repeat.
                    if (it != null) {
                        if (it == true) crookCaptureViewModel.buildPhotoItems()
                        crookCaptureViewModel.removed.value = null
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                backupState.collect { state ->
                    if (state is BackupDriveAction.ShowMessage) {
                        showToast(getString(state.messageRes))
                    }
                }
            }
        }
    }

    /**
     * Holds the latest photo list from the photos flow; only showCrookCaptureDialog reads it.
     */
    private val allPhotos = ArrayList<PhotoItem>()
    /**
     * Prevents a second dialog while one is open; the dialog's callback sets it back to false.
     */
    private var crookDialogShown = false
    var isOpeningFile = false

    private fun handleBackNavigation() {
        if (shouldBlockBackPress()) return
        if (!isFinishing && !isDestroyed) {
            // With two entries on the back stack, one is popped. With one or zero entries, the
            // activity finishes instead.
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }
    }

    private fun showCrookCaptureDialog() {
        // All three conditions must hold: the preference flag is set, no dialog is open, and there
        // is at least one photo. Clearing the flag right away means one flag setting yields at
        // most one dialog.
        if (appPreferences.isTakePhotoHidden2() && !crookDialogShown && allPhotos.isNotEmpty()) {
            appPreferences.setTakePhotoHidden(false)
            crookCaptureViewModel.loading.value = true
            // Takes the last element, so a list of 3 photos shows index 2.
            val photo = allPhotos[allPhotos.size - 1]
            crookDialogShown = true
            PhotoIncognitoDialog(photo, appPreferences.isShowCrookCaptureScreen()) {
                crookDialogShown = false
                // Only a true result from the dialog opens the setting flow at the CrookCapture
                // screen; false or null just closes it.
                if (it == true) {
                    sharedViewModel.dispatchEvent(MainEvent.OpenSettingFlowEvent(Screen.CrookCapture))
                }
            }.show(supportFragmentManager, null)
        }
    }

    override fun initScreen() {
        // ExitEvent is the branch in handleEvent that replaces the container with
        // MainHostFragment, so this loads the home host.
        handleEvent(MainEvent.ExitEvent)
    }

    override fun getViewModel(): MainSharedViewModel = sharedViewModel
    override fun getFragmentContainerId(): Int = R.id.main_feature_container
    fun isLoadingVisible(): Boolean {
        // Reports true only when both the background and the progress bar are visible.
        return binding.bgLoading.isVisible && binding.pbLoading.isVisible
    }
    override fun handleEvent(event: MainEvent) {
        // The base handling runs first, then this activity's own branch for the event type.
        super.handleEvent(event)
        if (event is MainEvent.StartEvent) {
            handleBackNavigation()
        } else if (event is MainEvent.ExitEvent) {
            replaceFragment(MainHostFragment())
        } else if (event is MainEvent.OpenHideFileFlowEvent) {
            addFragment(HideFileHostFragment.newInstance(event.targetScreen))
        } else if (event is MainEvent.OpenSettingFlowEvent) {
            addFragment(SettingHostFragment.newInstance(event.targetScreen), FragmentTransition.DETAIL)
        } else if (event is MainEvent.RateEvent) {
            val dialog = RateAppDialog()
            dialog.show(supportFragmentManager, "")
        } else if (event is MainEvent.OpenFeedbackEvent) {
            addFragment(FeedbackFragment(), FragmentTransition.DETAIL)
        }
        else if (event is MainEvent.RefreshEvent) {
            // Resets ChangeLanguageActivity's static state before launching it, so it starts as if
            // opened from here rather than from the splash.
            ChangeLanguageActivity.setOpenedFromSplash(false)
            ChangeLanguageActivity.languageSelected = false
            startActivity(Intent(this, ChangeLanguageActivity::class.java))
        }
        else if (event is MainEvent.ShareEvent) {
            addFragment(RemoveAdsFragment(), FragmentTransition.MODAL)
        }
    }
    fun setLoading(value: Boolean) {
        binding.bgLoading.isVisible = value
        binding.pbLoading.isVisible = value
    }
    fun showLoading(value: Boolean) {
        binding.bgLoading.isVisible = value
        binding.pbLoading.isVisible = value
    }
    fun showMessage(message: String) {
        // Fades the message from fully opaque to transparent over 3500 ms.
        val alphaAnimation = AlphaAnimation(1f, 0f)
        alphaAnimation.duration = 3500
        binding.tvMessageNotification.text = message
        binding.tvMessageNotification.startAnimation(alphaAnimation)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Adds one to the stored open count each time onCreate runs, including when the activity
        // is recreated.
        appPreferences.setOpenAppCountByCloseEmailSetting(appPreferences.getOpenAppCountByCloseEmailSetting2() + 1)

        // On the first run, only the default bookmarks are added and marked as done. Every later
        // run calls openDefaultSites instead.
        if (!appPreferences.getAddBookmarkDefault2()) {
            appPreferences.setAddBookmarkDefault(true)
            sharedViewModel.addDefaultBookmarks()
        }
        else {
            sharedViewModel.openDefaultSites()
        }
        // Lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        observeViewModels()
    }
    override fun onDestroy() {
        super.onDestroy()

    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Both volume keys dispatch PlaybackReady. The key is still passed to super, so the
            // default volume handling also happens.
            KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_UP -> {
                sharedViewModel.handleAction(MainSharedEvent.PlaybackReady)
            }
        }

        return super.onKeyDown(keyCode, event)
    }
    override fun onResume() {
        super.onResume()
        // Rebuilds the items on every resume. The resulting photos emission can show the dialog if
        // the preference flag is set.
        crookCaptureViewModel.buildPhotoItems()
    }
}
