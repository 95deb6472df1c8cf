package jsg.garvania.hidefile.features.emailverify

import android.os.Looper
import android.view.View
import app.garvania.hidefile.dialog.MessageNoIconDialog
import com.example.preference.AppPreferences
import com.sendgrid.local.LocalMailServer
import dramevik.photovideolocker.hidephotovideo.R
import network.MailServerSetting
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Forgotten PIN: the verify screen's send button mails the PIN to the recovery address. */
@RunWith(RobolectricTestRunner::class)
class EmailVerifyActivityTest {
    private val server = LocalMailServer()

    /**
     * The app's double-tap guard keeps its last click time across tests: start each afresh. Each
     * test mails PIN 1234 to the recovery address through the local server.
     */
    @Before
    fun setUp() {
        clicks.resetClickGuard()
        System.setProperty(MailServerSetting.PROPERTY, server.url())
        val prefs = AppPreferences(RuntimeEnvironment.getApplication())
        prefs.password = "1234"
        prefs.emailRecoveryPassword = "owner@example.com"
    }

    @After
    fun tearDown() {
        clicks.resetClickGuard()
        System.clearProperty(MailServerSetting.PROPERTY)
        server.stop()
    }

    @Test
    fun sendMailsThePinAndConfirms() {
        val activity = Robolectric.buildActivity(EmailVerifyActivity::class.java).setup().get()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.btnSend).performClick()
        val end = System.currentTimeMillis() + 10_000
        while (activity.supportFragmentManager.findFragmentByTag(MessageNoIconDialog::class.java.name) == null &&
            System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(1, server.messages().size)
        assertTrue(server.messages()[0].contains("Your PIN is 1234"))
        assertTrue(activity.supportFragmentManager.findFragmentByTag(MessageNoIconDialog::class.java.name) != null)
    }

    @Test
    fun aSendThatEndsInTheBackgroundConfirmsOnReturn() {
        val controller = Robolectric.buildActivity(EmailVerifyActivity::class.java).setup()
        val activity = controller.get()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.btnSend).performClick()
        controller.pause().stop()
        val end = System.currentTimeMillis() + 10_000
        while (server.messages().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The reply reaches the screen while it is still in the background.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag(MessageNoIconDialog::class.java.name) != null)
    }
}
