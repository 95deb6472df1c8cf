package com.android.billingclient.api

import ads.event.AdsManager
import android.app.Activity
import android.app.Application
import android.os.Looper
import com.example.ads.admob.AdMobManager
import com.example.config.data.RemoteConfigDataSource
import com.example.preference.AppPreferences
import com.squareup.moshi.Moshi
import dramevik.photovideolocker.hidephotovideo.billing.subscription.BillingDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import remoteconfig.RemoteConfigRepository

/** The subscription through the billing data source; in this package to reach the stand-in's store. */
@RunWith(RobolectricTestRunner::class)
class BillingDataSourceTest {
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val app: Application = RuntimeEnvironment.getApplication()
    private val preferences = AppPreferences(app)
    private val adsManager = AdsManager(AdMobManager(RemoteConfigRepository(RemoteConfigDataSource(Moshi.Builder().build()))), preferences)

    @After
    fun tearDown() {
        scope.cancel()
        LocalPlayStore.purchases.clear()
    }

    private fun <T> collect(flow: Flow<T>): List<T> = mutableListOf<T>().also { list -> scope.launch { flow.collect { list.add(it) } } }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun showsTheYearlyPriceAndABuyAttemptEndsUnpaid() {
        val source = BillingDataSource(app, preferences)
        val prices = collect(source.observeProductState("dramevik_subs_1year")!!)
        val canceled = collect(source.getUserCanceledFlow())
        source.startConnection()
        idle()
        assertEquals("$9.99", prices.last())

        source.launchBillingFlow(Robolectric.buildActivity(Activity::class.java).setup().get(), "dramevik_subs_1year")
        idle()
        assertEquals(1, canceled.size)
        assertFalse(preferences.isPremium())
        assertFalse(adsManager.isAdsRemoved())
    }

    @Test
    fun aSubscriptionHeldByTheStoreRemovesAdsAndIsStored() {
        LocalPlayStore.purchases.add(
            Purchase("""{"productId":"dramevik_subs_1year","purchaseToken":"token-1","purchaseState":1,"acknowledged":true}""", "signature")
        )
        val states = collect(BillingDataSource(app, preferences).apply { startConnection() }.getSubscriptionStateFlow())
        idle()
        assertEquals(listOf(true), states)
        assertTrue(AppPreferences(app).isPremium())
        assertTrue(adsManager.isAdsRemoved())
    }
}
