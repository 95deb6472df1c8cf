package jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel
import app.logging.StoragePaths
import dramevik.photovideolocker.hidephotovideo.R
import java.io.File
import java.time.Duration
import jsg.garvania.hidefile.domain.data.HiddenFileItem
import jsg.garvania.hidefile.domain.data.PhotoModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs

/** Two hidden photos: the viewer opens the chosen one full screen, swipes to the other and shares a copy of it. */
@RunWith(RobolectricTestRunner::class)
class ViewerTest {

    @Test
    fun openSwipeAndShare() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000)
        val dcim = File(StoragePaths.INSTANCE.externalStorageRoot, "DCIM").apply { mkdirs() }
        // Hidden: each photo's file is in the vault, its device path is empty.
        val photos: List<HiddenFileItem> = listOf("a.jpg", "b.jpg").mapIndexed { i, name ->
            PhotoModel("${i + 1}", name, File(dcim, name).path, "DCIM", "1700000000", null, false, backupID = null)
                .apply { File(encryptedPath).apply { parentFile!!.mkdirs() }.writeText(name) }
        }
        val host = ViewerHost.start()
        val vm = ViewModelProvider(host)[HideFileHostViewModel::class.java]
        vm.files.value = photos.toMutableList()
        vm.pendingFile = photos[0]

        val viewer = PhotoHiddenViewFragment()
        host.show(viewer)
        val pager = viewer.requireView().findViewById<ViewPager2>(R.id.viewPagerHiddenPhoto)
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem) // the list shows the newest first

        pager.setCurrentItem(0, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(photos[1], vm.pendingFile)

        // The click guard keeps the last click time across tests; this test starts its clock over.
        clicks.resetClickGuard()
        files.forgetFileProviderRoots()
        viewer.requireView().findViewById<View>(R.id.btnShare).performClick()
        val activity = viewer.requireActivity()
        var chooser: Intent? = null
        val end = System.currentTimeMillis() + 10_000
        while (chooser == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            chooser = shadowOf(activity).nextStartedActivityForResult?.intent
            Thread.sleep(20)
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        // A readable copy of the hidden photo under its own name goes out, once; back from the
        // chooser the copy is gone.
        val copy = File(StoragePaths.INSTANCE.photoDir, "b.jpg")
        assertTrue(send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().endsWith("/.photo/b.jpg"))
        assertEquals("b.jpg", copy.readText())
        shadowOf(activity).receiveResult(chooser, android.app.Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(copy.exists())
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }
}
