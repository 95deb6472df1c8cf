package jsg.vaultcalculator.hidefile.features.main.hidefileflow.otherfilehidden

import android.app.AppOpsManager
import android.app.Application
import android.os.Environment
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.dao.FileRepository
import app.logging.StoragePaths
import com.example.preference.AppPreferences
import dramevik.photovideolocker.hidephotovideo.R
import files.HiddenFileManager
import files.HiddenFilesManager
import java.io.File
import jsg.garvania.hidefile.common.di.DatabaseModule
import jsg.garvania.hidefile.domain.data.HiddenDocument
import jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview.ViewerHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs

/** The other-files screen lists a hidden document. */
@RunWith(RobolectricTestRunner::class)
class OtherFileScreenTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun theScreenListsTheHiddenDocument() {
        StoragePaths.INSTANCE.setBaseDir(tmp.root)
        StoragePaths.INSTANCE.otherFile.mkdirs()
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000)
        ShadowEnvironment.addExternalDir(tmp.root.path)
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED
        )
        val module = DatabaseModule.INSTANCE
        val rows = FileRepository(module.provideHiddenFileDao(module.provideHiddenFileDatabase(app)))
        val storage = HiddenFileManager(app, HiddenFilesManager(app, AppPreferences(app)))
        val doc = File(tmp.newFolder("Download"), "report.pdf").apply { writeText("report") }
        HiddenDocument("1", doc.name, doc.path, "", 6L, "1", false).also {
            runBlocking { storage.hideFile(it); rows.saveFile(it.toRecord()) }
        }

        val screen = OtherFileFragment()
        ViewerHost.open(screen)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.rvListOtherFile)
        val end = System.currentTimeMillis() + 10_000
        while (list.adapter?.itemCount != 1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(1, list.adapter?.itemCount)
    }
}
