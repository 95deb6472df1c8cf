package jsg.garvania.hidefile.features.managedata

import android.os.Looper
import java.io.File
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.binding.ManageDataBinding

@RunWith(RobolectricTestRunner::class)
class ManageDataActivityTest {
    @Test
    fun clearCacheEmptiesTheCacheFolder() {
        val controller = Robolectric.buildActivity(ManageDataActivity::class.java)
        val cached = File(controller.get().applicationContext.cacheDir, "page.tmp").apply { writeText("x".repeat(2048)) }
        val activity = controller.setup().get()
        val binding = ManageDataBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the double-tap guard
        binding.btnClearCache.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(cached.exists())
        assertTrue(binding.tvSizeCache.text.endsWith("0 bytes"))
        assertFalse(binding.btnClearCache.isEnabled)
    }
}
