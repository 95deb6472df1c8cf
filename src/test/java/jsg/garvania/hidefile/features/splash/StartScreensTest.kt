package jsg.garvania.hidefile.features.splash

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import dramevik.photovideolocker.hidephotovideo.R
import java.time.Duration
import jsg.garvania.hidefile.features.uninstall.ReasonUninstallActivity
import jsg.garvania.hidefile.features.uninstall.UninstallActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The uninstall screens (the splash's other routes join with the main screen). */
@RunWith(RobolectricTestRunner::class)
class StartScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The click guard keeps the last click time across tests; a new test starts its clock over. */
    @Before
    fun resetClickGuard() = clicks.ClickGuard::class.java.getDeclaredField("lastClickTime").run {
        isAccessible = true
        setLong(null, -1000L)
    }

    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Lets the screen's clock run until it starts the next screen (or 40 s pass). */
    private fun nextScreen(activity: Activity): String? {
        repeat(400) {
            idle()
            shadowOf(activity).nextStartedActivity?.let { return it.component?.className }
        }
        return null
    }

    @Test
    fun stillUninstallingOpensTheReasons() {
        val uninstall = Robolectric.buildActivity(UninstallActivity::class.java, Intent(app, UninstallActivity::class.java)).setup().get()
        idle(700)
        uninstall.findViewById<View>(R.id.btnStillUninstall).performClick()
        assertEquals(ReasonUninstallActivity::class.java.name, nextScreen(uninstall))
    }
}
