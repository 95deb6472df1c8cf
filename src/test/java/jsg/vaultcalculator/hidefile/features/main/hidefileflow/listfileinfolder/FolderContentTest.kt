package jsg.vaultcalculator.hidefile.features.main.hidefileflow.listfileinfolder

import android.os.Environment
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.domain.data.HiddenFileItem
import jsg.garvania.hidefile.domain.data.PhotoModel
import jsg.garvania.hidefile.domain.data.PhotoType
import jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview.ViewerHost
import jsg.vaultcalculator.hidefile.domain.data.FolderModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowStatFs

/** A folder "Trips" holding two of three hidden photos: its screen lists those two under its name. */
@RunWith(RobolectricTestRunner::class)
class FolderContentTest {

    @Test
    fun folderListsItsFiles() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000)
        val trips = FolderModel(7, "Trips", 2, PhotoType.typeId, false)
        val photos: List<HiddenFileItem> = listOf(7, 7, null).mapIndexed { i, folder ->
            PhotoModel("${i + 1}", "p$i.jpg", "/sdcard/DCIM/p$i.jpg", "DCIM", "1700000000", folder, false, backupID = null)
        }
        val host = ViewerHost.start()
        val vm = ViewModelProvider(host)[HideFileHostViewModel::class.java]
        vm.files.value = photos.toMutableList()
        vm.filterByFolder(trips)

        val screen = ListFileInFolderFragment()
        host.show(screen)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.rvListFile)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("Trips", screen.requireView().findViewById<TextView>(R.id.titleToolbar).text.toString())
    }
}
