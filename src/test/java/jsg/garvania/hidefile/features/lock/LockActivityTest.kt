package jsg.garvania.hidefile.features.lock

import android.os.Looper
import android.view.View
import android.content.Intent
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

    private fun open(): LockActivity {
        val activity = Robolectric.buildActivity(LockActivity::class.java, LockActivity.createIntent(app)).setup().get()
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
