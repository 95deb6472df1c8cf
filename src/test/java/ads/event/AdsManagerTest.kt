package ads.event

import ads.ActionType
import ads.AdsState
import android.app.Activity
import android.os.Looper
import com.example.ads.admob.AdMobManager
import com.example.ads.admob.AppOpenAdManager
import com.example.config.data.RemoteConfigDataSource
import com.example.preference.AppPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remoteconfig.RemoteConfigRepository

@RunWith(RobolectricTestRunner::class)
class AdsManagerTest {

    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private lateinit var activity: Activity
    private lateinit var preferences: AppPreferences
    private lateinit var adMobManager: AdMobManager
    private lateinit var adsManager: AdsManager

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val repository = RemoteConfigRepository(RemoteConfigDataSource(Moshi.Builder().build()))
        repository.fetchConfig()
        // The config as the server would send it: two places on, one off.
        setConfig(
            "interstitial_ad_places",
            """[{"place_name":"action_password_setting_success","ad_id":"unit-1","ad_type":"interstitial","is_enable":true},
               {"place_name":"app_open","ad_id":"unit-2","ad_type":"app_open","is_enable":true},
               {"place_name":"action_back_to_home","ad_id":"unit-3","ad_type":"interstitial","is_enable":false}]"""
        )
        preferences = AppPreferences(activity)
        adMobManager = AdMobManager(repository)
        adsManager = AdsManager(adMobManager, preferences)
    }

    @After
    fun tearDown() = scope.cancel()

    private fun setConfig(key: String, value: String) {
        val field = FirebaseRemoteConfig::class.java.getDeclaredField("defaults").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (field.get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>)[key] = value
    }

    private fun <T> collect(flow: Flow<T>): List<T> = mutableListOf<T>().also { list -> scope.launch { flow.collect { list.add(it) } } }

    @Test
    fun passwordSettingAdIsShownThenGivesTheNavigationEvent() {
        val events = collect(adsManager.navigationEvents)
        adsManager.showInterstitialAd(activity, ActionType.ACTION_PASSWORD_SETTING_SUCCESS)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            listOf("Loaded", "Showing", "Dismissed", "NavigationEventAction"),
            events.map { it::class.simpleName }
        )
        assertEquals(ActionType.ACTION_PASSWORD_SETTING_SUCCESS, events.last().action)
    }

    @Test
    fun openAdEndsInTheCloseTheSplashMovesOnWith() {
        val appOpenAdManager = AppOpenAdManager(adMobManager, preferences)
        val loads = collect(appOpenAdManager.adState())
        val shows = collect(adsManager.showState())
        appOpenAdManager.loadAd(activity, ActionType.APP_OPEN)
        shadowOf(Looper.getMainLooper()).idle()
        appOpenAdManager.showAd(activity, ActionType.APP_OPEN)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(loads.first() is AdsState.Start && loads.last() is AdsState.Complete)
        assertTrue(shows.first() is AdsState.Close)
    }

    @Test
    fun disabledPlaceSkipsStraightToTheNavigationEvent() {
        val events = collect(adsManager.navigationEvents)
        adsManager.showAd(activity, ActionType.ACTION_BACK_TO_HOME)

        assertEquals(1, events.size)
        assertTrue(events.single() is AdEvent.NavigationEventAction)
        assertEquals(ActionType.ACTION_BACK_TO_HOME, events.single().action)
    }

    @Test
    fun userWhoPaidToRemoveAdsSeesNoAdAndMovesOn() {
        preferences.setUserPaidToRemoveAds(true)
        val events = collect(adsManager.navigationEvents)
        adsManager.showAd(activity, ActionType.ACTION_PASSWORD_SETTING_SUCCESS)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("NavigationEventAction"), events.map { it::class.simpleName })
    }
}
