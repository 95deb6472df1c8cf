package jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden

import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.dao.FileRepository
import app.garvania.hidefile.dialog.MediaAddOptionDialog
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostFragment
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel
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
import jsg.garvania.hidefile.domain.data.OtherType
import jsg.garvania.hidefile.features.main.MainActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.time.Duration

/**
 * The other-files list: empty at first; two hidden documents and a note under their headers;
 * search by part of a name; unhide brings one document back; delete removes the other's file and row.
 * And the screen over it lists a hidden document; from Main, two documents picked through its add
 * screen are hidden and listed.
 */
@RunWith(RobolectricTestRunner::class)
class OtherFileViewModelTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun waitFor(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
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
        vm.deleteSelected()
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

    /** From Main: Other files, add, the sheet's File; two documents picked in the system picker are hidden and listed. */
    @Test
    fun twoDocumentsPickedFromMainAreHiddenAndListed() {
        clicks.resetClickGuard()
        val docs = listOf("report.pdf", "recipes.txt").map { File(tmp.newFolder(it), it).apply { writeText(it) } }
        Documents.rows = docs.mapIndexed { i, f -> arrayOf<Any>("${i + 1}", f.path, f.name, "Download", f.length(), "1700000000") }
        Robolectric.buildContentProvider(Documents::class.java).create(MediaStore.AUTHORITY)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun tap(view: View) = view.also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) }.performClick()
        fun Fragment.tap(id: Int) = tap(requireView().findViewById(id))
        val host = { main.supportFragmentManager.findFragmentById(R.id.main_feature_container) }
        val screen = { (host() as HideFileHostFragment).childFragmentManager.findFragmentById(R.id.hide_file_host_container) }

        host()!!.childFragmentManager.findFragmentById(R.id.main_host_container)!!.tap(R.id.btnOtherFile)
        waitFor { screen() is OtherFileFragment }
        val other = screen()!!
        val list = other.requireView().findViewById<RecyclerView>(R.id.rvListOtherFile)
        other.tap(R.id.btnAddFileEmpty)
        waitFor { other.childFragmentManager.findFragmentByTag(MediaAddOptionDialog::class.java.name)?.view != null }
        other.childFragmentManager.findFragmentByTag(MediaAddOptionDialog::class.java.name)!!.tap(R.id.btnCollection)

        // The add screen starts the document picker; two documents come back from it.
        waitFor { shadowOf(main).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        waitFor { ViewModelProvider(host()!!)[HideFileHostViewModel::class.java].searchResults.value?.size == 2 }
        val picked = ClipData.newRawUri("", Uri.fromFile(docs[0])).apply { addItem(ClipData.Item(Uri.fromFile(docs[1]))) }
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().apply { clipData = picked })

        waitFor { list.adapter?.itemCount == 2 && runBlocking { rows.getFilesByType(OtherType) }.size == 2 }
        val hidden = runBlocking { rows.getFilesByType(OtherType) }
        assertEquals(setOf("report.pdf", "recipes.txt"), hidden.map { it.title }.toSet())
        hidden.forEach { assertTrue(File(it.hiddenPath).exists()) }
        docs.forEach { assertFalse(it.exists()) }
    }

    /** The device's documents as MediaStore lists them. */
    class Documents : ContentProvider() {
        companion object { var rows: List<Array<Any>> = emptyList() }
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection).apply { if (uri.lastPathSegment == "file") rows.forEach { addRow(it) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
