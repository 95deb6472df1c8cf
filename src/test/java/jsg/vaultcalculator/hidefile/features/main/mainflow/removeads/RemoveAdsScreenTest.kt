package jsg.vaultcalculator.hidefile.features.main.mainflow.removeads

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.example.preference.AppPreferences
import dramevik.photovideolocker.hidephotovideo.R
import java.time.Duration
import jsg.garvania.hidefile.features.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** From Main, the drawer's Remove ads shows the store's price, and a buy through the billing stand-in ends unpaid. */
@RunWith(RobolectricTestRunner::class)
class RemoveAdsScreenTest {

    private fun tap(view: View) {
        clicks.resetClickGuard()
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun theDrawersRemoveAdsShowsTheStorePriceAndABuyEndsUnpaid() {
        // Home reads the all-files access at once, which needs a device storage.
        ShadowEnvironment.addExternalDir("storage")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main.findViewById(R.id.btnMenu))
        val entry = main.findViewById<View>(R.id.tvRemoveAds)
        assertEquals(View.VISIBLE, entry.visibility)
        tap(entry)
        val screen = main.supportFragmentManager.findFragmentById(R.id.main_feature_container) as RemoveAdsFragment
        val price = screen.requireView().findViewById<TextView>(R.id.tvPrice)
        val end = System.currentTimeMillis() + 10_000
        while (price.text.toString() != "2.99 USD" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertEquals("2.99 USD", price.text.toString())

        tap(screen.requireView().findViewById(R.id.btnBuyNow))
        assertFalse(AppPreferences(RuntimeEnvironment.getApplication()).isUserPaidToRemoveAds())
    }
}
