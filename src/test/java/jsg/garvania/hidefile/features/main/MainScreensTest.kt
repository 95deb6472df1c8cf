package jsg.garvania.hidefile.features.main

import android.content.Intent
import android.os.Looper
import app.garvania.hidefile.dialog.RateAppDialog
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostFragment
import com.example.base.customviews.ratingBar.BaseRatingBar
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.features.main.mainflow.home.HomeFragment
import jsg.garvania.hidefile.features.main.settingflow.SettingHostFragment
import jsg.vaultcalculator.hidefile.features.main.mainflow.MainHostFragment
import jsg.vaultcalculator.hidefile.features.main.mainflow.feedback.FeedbackFragment
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.firestore.FirebaseFirestore
import jsg.garvania.hidefile.features.lock.LockActivity
import androidx.recyclerview.widget.RecyclerView
import jsg.garvania.hidefile.features.changelanguage.ChangeLanguageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Main after unlock: home with its tiles, the rate dialog's routes and the feedback form. */
@RunWith(RobolectricTestRunner::class)
class MainScreensTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The app's double-tap guard keeps its last click time across tests: start each afresh. */
    @Before
    @After
    fun resetClickGuard() {
        clicks.resetClickGuard()
    }

    private fun click(view: android.view.View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
        idle()
    }

    private fun open(): MainActivity {
        // Home reads the all-files access at once, which needs a device storage.
        ShadowEnvironment.addExternalDir("storage")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    private fun home(activity: MainActivity): HomeFragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_feature_container) as MainHostFragment
        return host.childFragmentManager.findFragmentById(R.id.main_host_container) as HomeFragment
    }

    @Test
    fun mainShowsHomeAndATileOpensItsFlow() {
        val activity = open()
        val home = home(activity)
        // Main opens with no loading cover, and the hidden app-ads block takes its texts with it.
        assertFalse(activity.isLoadingVisible())
        assertFalse(home.requireView().findViewById<android.view.View>(R.id.tvTitleAppAds).isShown)
        click(home.requireView().findViewById(R.id.btnPhoto))
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_feature_container) is HideFileHostFragment)
        click(home.requireView().findViewById(R.id.btnSetting))
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_feature_container) is SettingHostFragment)
        // With the shipped config defaults, the settings list offers the backup to the drive.
        assertTrue(activity.findViewById<android.view.View>(R.id.tvBackupDrive).isShown)
    }

    private fun rate(activity: MainActivity, stars: Float): RateAppDialog {
        activity.getViewModel().sendAction(MainAction.RateApp)
        idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<RateAppDialog>().last()
        dialog.requireView().findViewById<BaseRatingBar>(R.id.ratingBar).setRating(stars)
        click(dialog.requireView().findViewById(R.id.btnRateAction))
        return dialog
    }

    @Test
    fun twoStarsOpenFeedbackAndFiveStarsTheStore() {
        val activity = open()
        rate(activity, 2f)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_feature_container) is FeedbackFragment)

        rate(activity, 5f)
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market", store.data!!.scheme)
    }

    @Suppress("UNCHECKED_CAST")
    private fun feedbackDocs(): List<Map<String, Any>> {
        val field = FirebaseFirestore::class.java.getDeclaredField("documents").apply { isAccessible = true }
        val docs = field.get(FirebaseFirestore.getInstance()) as Map<String, Map<String, Any>>
        return docs.filterKeys { it.startsWith("user_feedback/") }.values.toList()
    }

    @Test
    fun feedbackOfSixCharactersOrMoreIsStoredAndShorterIsRefused() {
        val activity = open()
        rate(activity, 2f)
        val form = activity.supportFragmentManager.findFragmentById(R.id.main_feature_container) as FeedbackFragment
        val text = form.requireView().findViewById<EditText>(R.id.edtContent)
        val send = form.requireView().findViewById<android.view.View>(R.id.btnSend)
        val before = feedbackDocs().size

        text.setText("bad")
        click(send)
        assertEquals(before, feedbackDocs().size)

        text.setText("Too many ads")
        click(send)
        assertEquals(before + 1, feedbackDocs().size)
        assertTrue(feedbackDocs().any { it["content"] == "Too many ads" })
    }

    @Test
    fun theLanguageListShowsEachTimeTheMenuOpensIt() {
        val activity = open()
        repeat(2) { time ->
            click(home(activity).requireView().findViewById(R.id.tvChangeLanguage))
            val language = Robolectric.buildActivity(ChangeLanguageActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            val list = language.findViewById<RecyclerView>(R.id.rvLanguage)
            // The list is worked out on a background thread.
            val end = System.currentTimeMillis() + 5_000
            while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
            assertTrue(list.adapter!!.itemCount > 0)
            if (time == 0) click(language.findViewById(R.id.btnSelect))
        }
    }

    @Test
    fun returningToTheForegroundShowsTheLock() {
        val activity = open()
        val app = shadowOf(activity.application)
        app.clearNextStartedActivities()
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        assertNull(shadowOf(activity).nextStartedActivity)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        val lock = shadowOf(activity).nextStartedActivity
        assertEquals(LockActivity::class.java.name, lock.component!!.className)
    }
}
