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
import app.binding.RemoveConfirmDialogBinding
import app.garvania.hidefile.dialog.ConfirmDeleteDialog
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull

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

    @Test
    fun clearAllAsksFirstCancelKeepsTheDataAndRemoveClearsIt() {
        clicks.resetClickGuard()
        val activity = Robolectric.buildActivity(ManageDataActivity::class.java).setup().get()
        val binding = ManageDataBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        fun tap(view: View) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the double-tap guard
            view.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        fun confirm() = activity.supportFragmentManager.findFragmentByTag(ConfirmDeleteDialog::class.java.name) as ConfirmDeleteDialog?
        tap(binding.btnClearData)
        tap(RemoveConfirmDialogBinding.bind(confirm()!!.requireView()).cancelButton)
        assertNull(confirm())
        assertTrue(binding.btnClearData.isEnabled)
        tap(binding.btnClearData)
        tap(RemoveConfirmDialogBinding.bind(confirm()!!.requireView()).removeButton)
        assertEquals(View.VISIBLE, binding.tvDeleting.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(binding.tvSizeData.text.endsWith(" 0 bytes"))
        assertFalse(binding.btnClearData.isEnabled)
    }
}
