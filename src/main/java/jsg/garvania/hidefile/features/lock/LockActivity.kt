/*
 * Shows the PIN lock screen that guards the app and, once the PIN or a fingerprint matches the
 * saved password, routes the user on according to the "EXTRA_FROM" extra. PIN entry from pinLock
 * and the fingerprint callbacks both lead to the same choice: when the unlock ad is pending and
 * the screen came from splash, navigation goes through onUnlockSuccess and the ad flow; otherwise
 * navigateAfterUnlock runs at once. Every wrong attempt raises failCount, and past the retry limit
 * it may refresh photos through the view model. The camera button takes a photo into the hidden
 * folder through a FileProvider URI, after getting the camera permission by request or through app
 * settings. Ads and password events arrive as flows collected in observeUnlockState.
 */
package jsg.garvania.hidefile.features.lock

import ads.event.AdsManager
import ads.FullScreenState
import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.util.TypedValue
import android.view.Gravity
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import camera.CameraAvailability
import com.example.ads.admob.AppOpenAdManager
import com.example.analytics.AnalyticsManager
import com.example.base.fragment.Screen
import com.example.preference.AppPreferences
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import remoteconfig.RemoteConfigRepository
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityLockBinding
import util.DisplayUtils
import app.viewutil.screenSizeInches
import app.viewutil.setDebouncedClickListener
import app.viewutil.showToast
import fingerprint.FingerprintHelper
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.App
import jsg.garvania.hidefile.LockAppLifecycle
import app.garvania.hidefile.dialog.CameraPermissionGuideDialog
import jsg.garvania.hidefile.domain.data.HiddenFileItem
import jsg.garvania.hidefile.features.main.MainActivity
import jsg.garvania.hidefile.features.managedata.ManageDataActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.permission.PermissionHelper
import pin.toPasscode
import placement.AdPlacement
import app.viewutil.setStatusBarColor
import app.logging.StoragePaths
import app.logging.VibrationHelper
import app.viewutil.logDebug
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlin.system.exitProcess

@AndroidEntryPoint
class LockActivity : Hilt_LockActivity() {

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var appOpenAdManager: AppOpenAdManager

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    @Inject
    lateinit var lockAppLifecycle: LockAppLifecycle

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Built on first access without locking; onCreate reads it first, through setContentView, so
     * every later use gets the same inflated views.
     */
    val binding: ActivityLockBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityLockBinding.inflate(layoutInflater)
    }

    /**
     * Read once from the launching intent: null when opened without the extra, the Splash label
     * from createIntent, the Main label from startFromMain.
     */
    private val extraFrom: String? by lazy {
        intent.getStringExtra("EXTRA_FROM")
    }

    private val viewModel: LockViewModel by viewModels()

    // Hides the password error three seconds after it was shown
    val countDownTimer by lazy {
        object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                if (binding.tvPwdError.isVisible) {
                    binding.tvPwdError.isVisible = false
                }
            }
        }
    }

    /**
     * Back press closes every activity in the task and then ends the process, so it never leads
     * back to a screen behind the lock.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishAffinity()
            exitProcess(0)
        }
    }

    /**
     * All launchers are property initializers, so they register while the activity is constructed,
     * before it starts, as the Activity Result API requires.
     */
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onSettingsResult
    )

    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        onCameraPermissionResult(granted)
    }

    /**
     * A denial adds one to a stored counter; requestCameraPermission reads it to decide whether to
     * ask again or send the user to settings.
     */
    private fun onCameraPermissionResult(granted: Boolean) {
        if (granted) launchCamera() else {
            appPreferences.countCancelPermission = appPreferences.countCancelPermission + 1
        }
    }

    /**
     * tempFileName was set by createTempImageFile just before the camera opened, so the view model
     * gets the name of the file the photo went into; photoAdded lets other classes see that a
     * photo was added.
     */
    private fun onPictureTaken(taken: Boolean) {
        if (taken) {
            analyticsManager.logEvent("add_file_from_camera_in_lock")
            viewModel.saveCapturedPhoto(tempFileName)
            photoAdded = true
            val message = getString(R.string.hidden_photo_message_success, 1)
            showToast(message)
        }
    }

    private var fingerprintEnabled = false
    private var fingerprintBalloon: Balloon? = null
    private var fingerprintManager: FingerprintManagerCompat? = null
    private var cancellationSignal: CancellationSignal? = null
    private var fingerprintStarted = false
    private var failCount = 0
    private var tempFileName = ""

    /**
     * The check uses >=, so once the limit is reached each further failure repeats it; with
     * numberRetryPassword 3, the third, fourth and later failures all reach refreshPhotos.
     */
    private fun onPasswordFailed() {
        failCount++
        if (failCount >= appPreferences.numberRetryPassword) {
            if (CameraAvailability.isAvailable(applicationContext)
                && appPreferences.isAutoTakePhoto
            ) {
                viewModel.refreshPhotos()
            }
        }
    }

    /**
     * Runs on every resume and when the prompt icon is tapped; it re-reads the saved fingerprint
     * setting, starts a new fingerprint session when that setting is on, and then redraws the
     * prompt.
     */
    private fun setupFingerprintUnlock() {
        fingerprintManager = null
        FingerprintHelper.listenLockMode(this) { mode ->
            // Modes 0 and 1 turn fingerprint unlock off, mode 2 restores the saved setting
            when (mode) {
                FingerprintHelper.MODE_NO_HARDWARE, FingerprintHelper.MODE_NOT_ENROLLED -> {
                    fingerprintEnabled = false
                    appPreferences.isFingerPrintMode = false
                }
                FingerprintHelper.MODE_READY -> {
                    fingerprintEnabled = appPreferences.isFingerPrintMode
                }
            }
        }
        fingerprintEnabled = appPreferences.isFingerPrintMode
        if (fingerprintEnabled) {
            startFingerprintAuth()
        }
        updatePromptView()
    }

    /**
     * Returns null when the file cannot be created, and launchCamera then opens no camera.
     */
    private fun createTempImageFile(): File? {
        var image: File? = null
        try {
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            // createTempFile adds generated characters between the prefix and the ".hidept" suffix
            // and creates the file in the hidden root directory.
            image = File.createTempFile(
                "!" + HiddenFileItem.hiddenNamePrefix(App.applicationContext) + timeStamp,
                ".hidept",
                StoragePaths.INSTANCE.hiddenRootDir
            )
            // nameWithoutExtension removes ".hidept", and substringBefore('-') keeps the whole
            // name when it holds no '-'.
            tempFileName = image.nameWithoutExtension.substringBefore('-')
        } catch (e: IOException) {
        }
        return image
    }

    private fun observeUnlockState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // PasswordStateHandler sets the error text, restarts the countdown that hides it
                // and shows the wrong-count dialogs.
                viewModel.passwordEvents.collect(PasswordStateHandler(this@LockActivity))
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                adsManager.bannerState.collect {
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Navigation waits for the unlock ad's navigation event (FullScreenStateHandler).
                adsManager.navigationEvents.collect(FullScreenStateHandler(this@LockActivity))
            }
        }
    }

    /**
     * A paying user skips the ad and navigates at once only when openAppCount is exactly 5, 9, 15
     * or 20; in every other case the full-screen ad is shown and navigation waits for its event.
     */
    private fun onUnlockSuccess() {
        if (appPreferences.isUserPaidToRemoveAds
            && (appPreferences.openAppCount == 5
                    || appPreferences.openAppCount == 9
                    || appPreferences.openAppCount == 15
                    || appPreferences.openAppCount == 20)
        ) {
            navigateAfterUnlock()
        } else {
            adsManager.showFullScreen(this, AdPlacement.ACTION_INPUT_PASSWORD_SUCCESS)
        }
    }

    private fun updateTextSize() {
        // Tall screens use a scaled-sp size: a ratio of 2.0 picks _14ssp, while a ratio of 1.8 or
        // less picks _14sdp.
        val textSize = if (DisplayUtils.getScreenRatio(this) > 1.8)
            R.dimen._14ssp else R.dimen._14sdp
        binding.textViewPrompt.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(textSize)
        )
    }

    /**
     * Built once in onCreate and shown below binding.view when the prompt icon is tapped; if
     * building throws, fingerprintBalloon stays null and the ?. call there shows nothing.
     */
    private fun showFingerprintBalloon() {
        try {
            fingerprintBalloon = Balloon.Builder(this)
                .setWidthRatio(1f)
                .setAutoDismissDuration(5000L)
                .setHeight(BalloonSizeSpec.WRAP)
                .setTextGravity(Gravity.CENTER)
                .setText(getString(R.string.lock_message_finger_content_guide))
                .setTextColorResource(R.color.black)
                .setTextSize(14f)
                .setMarginLeft(48)
                .setMarginRight(48)
                .setMarginTop(8)
                .setPadding(12)
                .setCornerRadius(8f)
                .setIsVisibleArrow(false)
                .setBackgroundColorResource(R.color.white)
                .setBalloonAnimation(BalloonAnimation.ELASTIC)
                .setLifecycleOwner(this)
                .build()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updatePromptView() {
        binding.imgViewPrompt.isVisible = fingerprintEnabled

        if (fingerprintEnabled) {
            binding.textViewPrompt.text =
                getString(R.string.lock_message_unlock_password_or_fingerprint)
        } else {
            binding.textViewPrompt.text =
                getString(R.string.lock_message_enter_password_to_unlock)
        }
    }

    private fun setupListeners() {
        // Runs when the PIN is fully entered; the entered digits become a passcode and are
        // compared with the stored password.
        binding.pinLock.listenerEnterComplete = {
            if (it.toPasscode() == appPreferences.password) {
                // Cancelling the pending fingerprint session keeps a late fingerprint match from
                // starting navigation a second time.
                fingerprintManager = null
                try {
                    cancellationSignal?.cancel()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The unlock ad goes only to an unlock from splash, and the flag is cleared first
                // so later unlocks in the same process skip the ad path.
                if (App.shouldShowUnlockAd && extraFrom == Screen.Splash.label) {
                    App.shouldShowUnlockAd = false
                    onUnlockSuccess()
                } else navigateAfterUnlock()
            } else {
                onPasswordFailed()
                binding.pinLock.resetPin()
                VibrationHelper.INSTANCE.vibrateLong(applicationContext)
                // Shows the error text; the countdown timer later hides it again.
                if (!binding.tvPwdError.isVisible) binding.tvPwdError.isInvisible = false
                viewModel.onPasswordWrong()
            }
        }

        binding.pinLock.listenerOpenCamera = {
            if (!PermissionHelper.hasCameraPermission(this)) {
                requestCameraPermission()
            } else launchCamera()
        }
    }

    /**
     * No extra opens ManageDataActivity, the Splash label opens MainActivity with a fade, and the
     * Main label only finishes, returning to the screen below.
     */
    fun navigateAfterUnlock() {
        if (extraFrom == null) {
            startActivity(Intent(this, ManageDataActivity::class.java))
        }
        if (extraFrom == Screen.Splash.label) {
            MainActivity.start(this)
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
        finish()
    }

    private fun launchCamera() {
        val photoFile = createTempImageFile() ?: return
        // The authority "$packageName.provider" has to match a FileProvider declared for the app,
        // or getUriForFile throws.
        val photoURI = FileProvider.getUriForFile(
            this, "$packageName.provider", photoFile
        )
        try {
            takePictureLauncher.launch(photoURI)
            // Set only after the launch call returns without throwing; a failed launch is ignored
            // and the flag stays as it was.
            lockAppLifecycle.restored = true
        } catch (ignored: Exception) {
        }
    }

    private val takePictureLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { taken ->
        onPictureTaken(taken)
    }

    /**
     * Shows the ANCHORED_HOME ad and, when an unlock ad is pending, preloads the full-screen ad
     * that onUnlockSuccess will show.
     */
    private fun showLockAd() {
        adsManager.show(this, AdPlacement.ANCHORED_HOME)

        if (App.shouldShowUnlockAd) {
            adsManager.loadFullScreen(
                this, AdPlacement.ACTION_INPUT_PASSWORD_SUCCESS
            )
        }
    }

    private fun requestCameraPermission() {
        // After three denials the count is 3, which is above 2, so instead of asking again a guide
        // dialog opens the app's system settings page.
        if (appPreferences.countCancelPermission > 2) {
            val permissionDescription =
                resources.getString(R.string.hidden_dialog_message_permission_camera_title)
            val dialog =
                CameraPermissionGuideDialog.newInstance(permissionDescription).apply {
                    callback = { _ ->
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        ).apply {
                            data = Uri.parse("package:$packageName")
                        }
                        settingsLauncher.launch(intent)
                        lockAppLifecycle.restored = true
                    }
                }
            dialog.show(supportFragmentManager, null)
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    @Suppress("DEPRECATION")
    private fun startFingerprintAuth() {
        try {
            cancellationSignal?.cancel()
            cancellationSignal = CancellationSignal()
            val manager = FingerprintManagerCompat.from(this)
            fingerprintManager = manager
            fingerprintStarted = true
            FingerprintHelper.authenticate(
                manager,
                cancellationSignal,
                { },
                { success ->
                    if (success) {
                        // A fingerprint match follows the same routing as a correct PIN.
                        if (App.shouldShowUnlockAd && extraFrom == Screen.Splash.label) {
                            App.shouldShowUnlockAd = false
                            onUnlockSuccess()
                        } else navigateAfterUnlock()
                    } else {
                        onPasswordFailed()
                    }
                },
                { error ->
                    logDebug("FINGERPRINT INIT $error")
                    // An error clears the manager, and a true error value counts as one failed
                    // attempt.
                    fingerprintManager = null
                    if (error) {
                        onPasswordFailed()
                    }
                },
                {
                    // The last callback switches the screen to PIN entry and stores the lockout
                    // flag.
                    switchToPasswordPrompt(true)
                }
            )
        } catch (e: Exception) {
            e.printStackTrace().toString()
            e.printStackTrace()
        }
    }

    private fun onSettingsResult(result: ActivityResult) {
        // The settings result code is ignored; the camera opens only if the permission is now
        // granted.
        if (PermissionHelper.hasCameraPermission(this)) launchCamera()
    }

    /**
     * Besides changing the prompt, this saves isFingerprintLockedOut as true.
     */
    private fun switchToPasswordPrompt(showPromptIcon: Boolean) {
        binding.imgViewPrompt.isVisible = showPromptIcon
        appPreferences.isFingerprintLockedOut = true
        binding.textViewPrompt.text = getString(R.string.lock_message_enter_password_to_unlock)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /* Set view */
        setContentView(binding.root)

        // With no stored password, the app's launch intent is started with CLEAR_TOP and this
        // activity finishes.
        if (appPreferences.password.isEmpty()) {
            val intent = baseContext.packageManager.getLaunchIntentForPackage(
                baseContext.packageName
            )
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }

        updateTextSize()

        if (extraFrom == null) {
            // Opening without an extra turns off the app-open ad shown on start.
            AppOpenAdManager.setShowOnStart(false)
        }

        // Same camera and auto-photo check as in onPasswordFailed; the camera is started when the
        // screen opens.
        if (CameraAvailability.isAvailable(applicationContext)
            && appPreferences.isAutoTakePhoto
        ) viewModel.startCamera(this)
        setupListeners()

        binding.imgViewPrompt.setDebouncedClickListener {
            setupFingerprintUnlock()
            fingerprintBalloon?.showAlignBottom(binding.view)
        }
        showFingerprintBalloon()
        setStatusBarColor(R.color.color_background)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        observeUnlockState()

        showLockAd()
    }

    override fun onDestroy() {
        // Cancels any fingerprint session and the error timer, and hides the lock-screen banner
        // that onStart showed.
        fingerprintManager = null
        cancellationSignal?.cancel()
        countDownTimer.cancel()
        adsManager.hide(AdPlacement.ANCHORED_LOCK_SCREEN)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        setStatusBarColor(R.color.color_background)
        // Fingerprint setup reruns on every resume, after a delay of 200 ms, and only when a
        // password exists.
        if (appPreferences.password.isNotEmpty()) {
            val delayMillis = 200L
            lifecycleScope.launch {
                delay(delayMillis)
                setupFingerprintUnlock()
            }
        }
    }

    /**
     * Shows the ANCHORED_LOCK_SCREEN banner on each start; onDestroy hides it.
     */
    override fun onStart() {
        super.onStart()
        adsManager.show(this, AdPlacement.ANCHORED_LOCK_SCREEN)
    }

    companion object LockLauncher {
        /**
         * Stored on the companion object, so one value is shared by the whole process and outlives
         * each LockActivity instance.
         */
        var photoAdded = false

        fun createIntent(context: Context): Intent {
            val intent = Intent(context, LockActivity::class.java)
            // NEW_TASK with CLEAR_TASK clears the existing task so the lock screen becomes its
            // only activity, and NO_ANIMATION skips the transition.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_NO_ANIMATION
            intent.putExtra("EXTRA_FROM", Screen.Splash.label)
            return intent
        }

        /**
         * Opens the lock in the caller's task; after unlock navigateAfterUnlock only finishes,
         * returning to the caller.
         */
        fun startFromMain(context: Context) {
            val intent = Intent(context, LockActivity::class.java)
            intent.putExtra("EXTRA_FROM", Screen.Main.label)
            context.startActivity(intent)
        }
    }
}
