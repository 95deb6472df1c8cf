package jsg.garvania.hidefile.features.splash

import android.app.Activity
import android.app.LocaleManager
import android.content.Intent
import android.net.ConnectivityManager
import android.os.LocaleList
import android.provider.Settings
import app.binding.NetworkRequiredSheetBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jsg.vaultcalculator.hidefile.features.splash.NetworkRequiredBottomSheet
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.example.preference.AppPreferences
import dramevik.photovideolocker.hidephotovideo.R
import java.time.Duration
import jsg.garvania.hidefile.features.changelanguage.ChangeLanguageActivity
import jsg.garvania.hidefile.features.intro.IntroActivity
import jsg.garvania.hidefile.features.lock.LockActivity
import jsg.garvania.hidefile.features.main.MainActivity
import jsg.garvania.hidefile.features.main.subsription.SubscriptionActivity
import jsg.garvania.hidefile.features.passwordsetting.PasswordSettingActivity
import jsg.garvania.hidefile.features.uninstall.ReasonUninstallActivity
import jsg.garvania.hidefile.features.uninstall.UninstallActivity
import jsg.vaultcalculator.hidefile.features.main.subsription.SubscriptionV2Activity
import ads.AdsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The start flow from the launcher: splash, language, intro, setting the PIN; and the uninstall screens. */
@RunWith(RobolectricTestRunner::class)
class StartScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences(app)

    /** The click guard keeps the last click time across tests; a new test starts its clock over. */
    @Before
    fun resetClickGuard() = clicks.resetClickGuard()

    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Lets the screen's clock run until it starts the next screen (or 40 s pass). */
    private fun nextScreen(activity: Activity): String? {
        repeat(400) {
            idle()
            shadowOf(activity).nextStartedActivity?.let { return it.component?.className }
        }
        return null
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { idle(700) }

    private fun tap(root: View, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text && v.isShown) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(root)!!.performClick()
        idle()
    }

    private fun typePin(activity: PasswordSettingActivity, pin: String) {
        pin.forEach { tap(activity.findViewById(R.id.passwordInput), it.toString()) }
        idle(600)
    }

    @Test
    fun aFreshStartOpensTheLanguageList() {
        val splash = open(SplashActivity::class.java)
        assertEquals(ChangeLanguageActivity::class.java.name, nextScreen(splash))
    }

    @Test
    fun aStartWithAPinStoredOpensTheLockScreen() {
        app.getSystemService(LocaleManager::class.java).applicationLocales = LocaleList.forLanguageTags("en")
        prefs.showedIntro = true
        prefs.password = "1234"
        val splash = open(SplashActivity::class.java)
        assertEquals(LockActivity::class.java.name, nextScreen(splash))
    }

    @Test
    fun choosingALanguageFromTheSplashGoesOnToTheIntro() {
        val intent = Intent(app, ChangeLanguageActivity::class.java).putExtra(SplashActivity.IS_OPEN_FROM_SPLASH, true)
        val language = open(ChangeLanguageActivity::class.java, intent)
        language.findViewById<View>(R.id.btnSelect).performClick()
        assertEquals(IntroActivity::class.java.name, nextScreen(language))
        assertTrue(language.isFinishing)
    }

    @Test
    fun startingFromTheIntroMarksItSeenAndOpensSetPin() {
        val intro = open(IntroActivity::class.java)
        intro.findViewById<View>(R.id.btnStart).performClick()
        assertTrue(prefs.isShowedIntro)
        assertEquals(PasswordSettingActivity::class.java.name, nextScreen(intro))
    }

    @Test
    fun theSamePinTwiceIsStoredAndOpensMain() {
        val screen = open(PasswordSettingActivity::class.java)
        typePin(screen, "1234")
        typePin(screen, "1234")
        assertEquals("1234", prefs.password)
        assertEquals(MainActivity::class.java.name, nextScreen(screen))
    }

    @Test
    fun aDifferentSecondPinShowsTheErrorAndLetsTheUserRetry() {
        val screen = open(PasswordSettingActivity::class.java)
        typePin(screen, "1234")
        typePin(screen, "1243")
        assertEquals("", prefs.password)
        assertFalse(screen.isFinishing)
        val message = screen.findViewById<TextView>(R.id.tvMessage).text.toString()
        assertEquals(screen.getString(state.PasswordMismatchReason.PASSWORD_NOT_THE_SAME_FIRST.messageResId()), message)
        typePin(screen, "1234")
        assertEquals("1234", prefs.password)
    }

    @Test
    fun stillUninstallingOpensTheReasons() {
        val intent = Intent(app, SplashActivity::class.java).putExtra(SplashActivity.KEY_SHORTCUT_TARGET_SCREEN, com.example.base.fragment.Screen.Uninstall.label)
        assertEquals(UninstallActivity::class.java.name, nextScreen(open(SplashActivity::class.java, intent)))
        val uninstall = open(UninstallActivity::class.java)
        uninstall.findViewById<View>(R.id.btnStillUninstall).performClick()
        assertEquals(ReasonUninstallActivity::class.java.name, nextScreen(uninstall))
    }

    /** The billing stand-in answers from its own threads: lets them and the screen run (10 s at most). */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) { idle(50); Thread.sleep(20) }
        assertTrue(what())
    }

    @Test
    fun theFirstSubscriptionScreenShowsTheYearlyPriceAndABuyEndsUnpaid() {
        // Its slider sweeps again the moment it ends: frames wait for the clock, or idling never ends.
        ShadowChoreographer.setPaused(true)
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_START)
        val screen = open(SubscriptionActivity::class.java)
        val button = screen.findViewById<TextView>(R.id.tvTrialButton)
        waitFor { button.text.toString() == "$9.99/YEAR" }
        screen.findViewById<View>(R.id.layoutSub1Year).performClick()
        idle(500)
        assertFalse(prefs.isPremium)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun theSubscriptionShowsTheStorePriceAndABuyEndsUnpaid() {
        // The app is in the foreground: billing connects when the process starts.
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_START)
        val intent = Intent(app, SubscriptionV2Activity::class.java).putExtra(SubscriptionV2Activity.KEY_IS_BEFORE_MAIN, true)
        val screen = open(SubscriptionV2Activity::class.java, intent)
        waitFor { screen.binding.tvSubDes.text.contains("$9.99") }
        screen.binding.layoutSub1Year.performClick()
        idle(500)
        assertFalse(prefs.isPremium)
        assertFalse(screen.isFinishing)
        // Closing answers after the close delay (wall-clock); before the main screen with no PIN, it opens set-PIN.
        Thread.sleep(3000)
        screen.binding.btnBack.performClick()
        assertEquals(PasswordSettingActivity::class.java.name, nextScreen(screen))
    }

    @Test
    fun offlineWithAConnectionRequiredTheSheetOffersSettingsAndCancelGoesOn() {
        // The config asks for a connection: the splash's config is read once before it starts,
        // then its value is changed as a fetched config would change it.
        val controller = Robolectric.buildActivity(SplashActivity::class.java)
        val splash = controller.get()
        (splash.generatedComponent() as ActivityInjector).injectActivity(splash)
        splash.remoteConfigRepository.splashConfig()
        @Suppress("UNCHECKED_CAST")
        val values = FirebaseRemoteConfig::class.java.getDeclaredField("defaults").apply { isAccessible = true }
            .get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>
        values["splash_screen_config"] = values["splash_screen_config"]!!.replace("\"is_show_popup_no_internet\":false", "\"is_show_popup_no_internet\":true")
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        controller.setup()
        idle(700)
        fun sheet() = NetworkRequiredSheetBinding.bind(
            (splash.supportFragmentManager.findFragmentByTag(NetworkRequiredBottomSheet::class.java.simpleName) as NetworkRequiredBottomSheet).requireView())
        sheet().reconnectText.performClick()
        idle()
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(splash).nextStartedActivity.action)
        // Back from the settings, still offline: the sheet asks again; cancel goes on without a connection.
        controller.pause().resume()
        idle(700)
        sheet().cancelText.performClick()
        assertEquals(ChangeLanguageActivity::class.java.name, nextScreen(splash))
    }

    @Test
    fun anAdThatFailsToLoadStillLeavesTheSplashAtTheTimeout() {
        val controller = Robolectric.buildActivity(SplashActivity::class.java)
        val splash = controller.get()
        (splash.generatedComponent() as ActivityInjector).injectActivity(splash)
        // The ad stand-in always loads: its loaded ad is answered at once by a failed load.
        val manager = com.example.ads.admob.AppOpenAdManager::class.java.getDeclaredField("adMobManager")
            .apply { isAccessible = true }.get(splash.appOpenAdManager) as com.example.ads.admob.AdMobManager
        val failing = GlobalScope.launch(Dispatchers.Unconfined) {
            manager.loadStates.collect { if (it is AdsState.Complete) manager.loadStates.tryEmit(AdsState.Failed) }
        }
        controller.setup()
        try {
            assertEquals(ChangeLanguageActivity::class.java.name, nextScreen(splash))
        } finally {
            failing.cancel()
        }
    }
}
