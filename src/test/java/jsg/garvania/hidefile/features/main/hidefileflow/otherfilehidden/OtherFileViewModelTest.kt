package jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden

import android.app.AppOpsManager
import android.app.Application
import android.os.Environment
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.dao.FileRepository
import app.logging.StoragePaths
import app.vault.model.HeaderItem
import app.vault.model.NoteModel
import com.example.analytics.FirebaseAnalyticsTracker
import com.example.preference.AppPreferences
import dramevik.photovideolocker.hidephotovideo.R
import files.HiddenFileManager
import files.HiddenFilesManager
import jsg.garvania.hidefile.InternalToExternalMigration
import jsg.garvania.hidefile.common.di.DatabaseModule
import jsg.garvania.hidefile.domain.data.HiddenDocument
import jsg.garvania.hidefile.domain.data.HiddenFileItem
import jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview.ViewerHost
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.otherfilehidden.OtherFileFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/**
 * The other-files list: empty at first; two hidden documents and a note under their headers;
 * search by part of a name; unhide brings one document back; delete removes the other's file and row.
 * And the screen over it lists a hidden document.
 */
@RunWith(RobolectricTestRunner::class)
class OtherFileViewModelTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun waitFor(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private lateinit var rows: FileRepository
    private lateinit var scanner: HiddenFilesManager
    private lateinit var storage: HiddenFileManager

    /** The vault in a temporary folder, with all-files access granted. */
    @Before
    fun setUp() {
        StoragePaths.INSTANCE.setBaseDir(tmp.root)
        StoragePaths.INSTANCE.otherFile.mkdirs()
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000)
        ShadowEnvironment.addExternalDir(tmp.root.path)
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED
        )
        val module = DatabaseModule.INSTANCE
        rows = FileRepository(module.provideHiddenFileDao(module.provideHiddenFileDatabase(app)))
        scanner = HiddenFilesManager(app, AppPreferences(app))
        storage = HiddenFileManager(app, scanner)
    }

    @Test
    fun listSearchUnhideDelete() {
        val vm = OtherFileViewModel(app, rows, storage, scanner, FirebaseAnalyticsTracker(), InternalToExternalMigration(scanner))
        waitFor { false }
        assertTrue(vm.items.value.isEmpty())

        // Two documents hidden as the add screen stores them, and a note.
        val device = tmp.newFolder("Download")
        val docs = listOf("1" to "report.pdf", "2" to "recipes.txt").map { (id, name) ->
            File(device, name).writeText(name)
            HiddenDocument(id, name, File(device, name).path, "", 4L, id, false).also {
                runBlocking { storage.hideFile(it); rows.saveFile(it.toRecord()) }
            }
        }
        runBlocking { rows.saveFile(NoteModel("3", "milk, eggs", "3", false).toRecord()) }
        vm.reloadFiles()
        waitFor { vm.items.value.size == 5 }
        val shown = vm.items.value
        assertTrue(shown[0] is HeaderItem && shown[1] is NoteModel && shown[2] is HeaderItem)
        assertEquals(setOf("report.pdf", "recipes.txt"), shown.drop(3).map { (it as HiddenFileItem).title }.toSet())

        vm.filter("port")
        assertEquals(listOf("report.pdf"), vm.items.value.map { (it as HiddenFileItem).title })
        vm.filter("")

        val (report, recipes) = vm.files.filterIsInstance<HiddenDocument>().sortedBy { it.id }
        report.isHidden = true
        vm.unhideSelected()
        waitFor { runBlocking { rows.getFileById("1") } == null && vm.files.size == 2 }
        assertEquals("report.pdf", File(device, "report.pdf").readText())
        assertFalse(File(report.encryptedPath).exists())

        recipes.isHidden = true
        vm.hideSelected()
        waitFor { runBlocking { rows.getFileById("2") } == null && vm.files.size == 1 }
        assertNull(runBlocking { rows.getFileById("2") })
        assertFalse(File(recipes.encryptedPath).exists())
        assertFalse(File(device, "recipes.txt").exists())
    }

    /** The other-files screen lists a hidden document. */
    @Test
    fun theScreenListsTheHiddenDocument() {
        val doc = File(tmp.newFolder("Download"), "report.pdf").apply { writeText("report") }
        HiddenDocument("1", doc.name, doc.path, "", 6L, "1", false).also {
            runBlocking { storage.hideFile(it); rows.saveFile(it.toRecord()) }
        }

        val screen = OtherFileFragment()
        ViewerHost.open(screen)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.rvListOtherFile)
        waitFor { list.adapter?.itemCount == 1 }
        assertEquals(1, list.adapter?.itemCount)
    }
}
