package jsg.garvania.hidefile.features.lock

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Looper
import app.dao.FileRepository
import app.logging.StoragePaths
import jsg.garvania.hidefile.common.di.DatabaseModule
import jsg.garvania.hidefile.domain.data.PhotoType
import jsg.garvania.hidefile.features.main.settingflow.crookcapture.PhotoIncognitoDialog
import jsg.garvania.hidefile.features.managedata.ManageDataActivity
import kotlinx.coroutines.runBlocking
import mapper.DownloadMapper
import org.robolectric.shadows.ShadowCamera
import java.io.File
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.garvania.hidefile.dialog.ForgotPasswordDialog
import app.garvania.hidefile.dialog.PasswordWrongWarningDialog
import databinding.DialogForgotPasswordBinding
import databinding.DialogPasswordWrongWarningBinding
import com.example.preference.AppPreferences
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.features.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.time.Duration

/** The lock screen over a stored PIN, driven through its own keypad. */
@RunWith(RobolectricTestRunner::class)
class LockActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun storePin() {
        AppPreferences(app).password = "1234"
        // The keypad reads the all-files access at once, which needs a device storage.
        ShadowEnvironment.addExternalDir("storage")
    }

    /**
     * Process-wide state outlives a test (one class loader): FileProvider's roots lie in an earlier
     * test's app folders, and a keypad photo leaves the vault list's reload flag set.
     */
    @Before
    @After
    fun forgetProcessState() {
        files.forgetFileProviderRoots()
        LockActivity.photoAdded = false
    }

    private fun open(intent: Intent = LockActivity.createIntent(app)): LockActivity {
        val activity = Robolectric.buildActivity(LockActivity::class.java, intent).setup().get()
        // The prompt is set up 200 ms after the screen resumes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return activity
    }

    /** Taps the keypad keys (1-9 sit at positions 0-8) and waits for the completion post. */
    private fun type(activity: LockActivity, vararg digits: Int) {
        val pad = activity.binding.pinLock.findViewById<RecyclerView>(R.id.rvNumberPad)
        for (d in digits) {
            pad.findViewHolderForAdapterPosition(d - 1)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    @Test
    fun withAPinStoredTheLockScreenOpens() {
        val activity = open()
        assertFalse(activity.isFinishing)
        assertEquals(View.VISIBLE, activity.binding.pinLock.visibility)
        assertEquals(View.INVISIBLE, activity.binding.tvPwdError.visibility)
        assertEquals(activity.getString(R.string.lock_message_enter_password_to_unlock), activity.binding.textViewPrompt.text.toString())
    }

    @Test
    fun twoScreensGetTheGraphsOnePreferences() {
        assertSame(open().appPreferences, open().appPreferences)
    }

    @Test
    fun theStoredPinOpensMain() {
        val activity = open()
        type(activity, 1, 2, 3, 4)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theSystemsManageSpaceOpensManageDataAfterThePin() {
        val name = app.packageManager.getApplicationInfo(app.packageName, 0).manageSpaceActivityName
        val activity = open(Intent().setClassName(app, name))
        type(activity, 1, 2, 3, 4)
        assertEquals(ManageDataActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun eachPhotoOfTheKeypadCameraGetsItsOwnVaultRow() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        StoragePaths.INSTANCE.hiddenRootDir.mkdirs() // the vault's folder, made when Main first ran
        val activity = open()
        val pad = activity.binding.pinLock.findViewById<RecyclerView>(R.id.rvNumberPad)
        repeat(2) {
            pad.findViewHolderForAdapterPosition(9)!!.itemView.performClick() // the camera key
            val camera = shadowOf(activity).nextStartedActivityForResult.intent
            // The camera writes the photo into the file it was handed.
            StoragePaths.INSTANCE.hiddenRootDir.listFiles { f -> f.name.endsWith(".hidept") && f.length() == 0L }!!
                .forEach { it.writeBytes(byteArrayOf(1)) }
            shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val files = FileRepository(DatabaseModule.INSTANCE.provideHiddenFileDao(DatabaseModule.INSTANCE.provideHiddenFileDatabase(app)))
        val end = System.currentTimeMillis() + 5_000
        while (runBlocking { files.getFilesByType(PhotoType) }.size < 2 && System.currentTimeMillis() < end) Thread.sleep(20)
        val rows = runBlocking { files.getFilesByType(PhotoType) }
        assertEquals(2, rows.size)
        rows.forEach { assertTrue(File(DownloadMapper.toPhotoItem(it).encryptedPath).exists()) }
    }

    @Test
    fun wrongPinsWithIntruderCaptureOnShowTheAlertAfterUnlock() {
        AppPreferences(app).setCrookCaptureEnabled(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        val lock = open()
        repeat(3) { type(lock, 1, 1, 1, 1) } // a photo from the third wrong PIN on
        type(lock, 1, 2, 3, 4)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(lock).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val alert = main.supportFragmentManager.fragments.filterIsInstance<PhotoIncognitoDialog>().single()
        // The time as the intruder list shows it, not raw milliseconds.
        val time = alert.requireView().findViewById<android.widget.TextView>(R.id.tvTime).text.toString()
        assertTrue(time, Regex("\\d\\d:\\d\\d \\d\\d/\\d\\d/\\d{4}").matches(time))
    }

    @Test
    fun aWrongPinShowsTheErrorAndCounts() {
        val activity = open()
        type(activity, 1, 1, 1, 1)
        assertFalse(activity.isFinishing)
        assertEquals(View.VISIBLE, activity.binding.tvPwdError.visibility)
        val error = activity.getString(R.string.lock_message_pwd_error)
        assertEquals("$error: 1 ${activity.getString(R.string.crook_capture_label_times)}", activity.binding.tvPwdError.text.toString())
        type(activity, 1, 1, 1, 2)
        assertEquals("$error: 2 ${activity.getString(R.string.crook_capture_label_times)}", activity.binding.tvPwdError.text.toString())
    }

    @Test
    fun withNoRecoveryEmailWrongPinsWarnThenOfferTheForgottenPinMail() {
        val activity = open()
        // The defaults warn every 10 wrong PINs and offer the forgotten-PIN mail at 50.
        repeat(10) { type(activity, 1, 1, 1, 1) }
        val warning = activity.supportFragmentManager.findFragmentByTag(PasswordWrongWarningDialog::class.java.name) as PasswordWrongWarningDialog
        val warningViews = DialogPasswordWrongWarningBinding.bind(warning.requireView())
        assertEquals(activity.getString(R.string.lock_title_password_wrong_count, 10), warningViews.tvTitle.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // past the double-tap guard
        warningViews.btnOK.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        repeat(40) { type(activity, 1, 1, 1, 1) }
        val forgot = activity.supportFragmentManager.findFragmentByTag(ForgotPasswordDialog::class.java.name) as ForgotPasswordDialog
        DialogForgotPasswordBinding.bind(forgot.requireView()).btnForgotPassword.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("1234"))
    }
}
