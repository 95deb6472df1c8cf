package jsg.vaultcalculator.hidefile.features.main.mainflow.removeads

import android.os.Looper
import android.widget.TextView
import com.example.preference.AppPreferences
import dramevik.photovideolocker.hidephotovideo.R
import java.time.Duration
import jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview.ViewerHost
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The remove-ads screen shows the store's price, and a buy through the billing stand-in ends unpaid. */
@RunWith(RobolectricTestRunner::class)
class RemoveAdsScreenTest {

    @Test
    fun priceIsShownAndABuyEndsUnpaid() {
        val screen = RemoveAdsFragment()
        ViewerHost.open(screen)
        val price = screen.requireView().findViewById<TextView>(R.id.tvPrice)
        val end = System.currentTimeMillis() + 10_000
        while (!price.text.contains(Regex("[0-9]")) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue(price.text.toString(), price.text.contains(Regex("[0-9]")))

        clicks.resetClickGuard()
        screen.requireView().findViewById<android.view.View>(R.id.btnBuyNow).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(AppPreferences(RuntimeEnvironment.getApplication()).isUserPaidToRemoveAds())
    }
}
