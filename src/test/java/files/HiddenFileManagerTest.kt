package files

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import app.logging.StoragePaths
import com.example.preference.AppPreferences
import java.io.File
import jsg.garvania.hidefile.domain.data.PhotoModel
import jsg.garvania.hidefile.domain.data.PhotoType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment

// A real file goes into the vault's photo folder under its hidden name and comes back.
@RunWith(RobolectricTestRunner::class)
class HiddenFileManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun hideMovesTheFileIntoTheVaultAndRestoreBringsItBack() = runBlocking {
        StoragePaths.INSTANCE.setBaseDir(StoragePaths.INSTANCE.externalStorageRoot)
        val folders = HiddenFilesManager(app, AppPreferences(app))
        folders.syncAll()
        val manager = HiddenFileManager(app, folders)

        val dcim = File(StoragePaths.INSTANCE.externalStorageRoot, "DCIM").apply { mkdirs() }
        val original = File(dcim, "cat.jpg").apply { writeText("jpeg bytes") }
        val photo = PhotoModel("42", "cat.jpg", original.path, "DCIM", "01/01/2024", null, false, PhotoType, null)

        assertTrue(manager.hideFile(photo))
        val hidden = File(StoragePaths.INSTANCE.photoDir, photo.hiddenName)
        assertEquals(hidden.path, photo.encryptedPath)
        assertFalse(original.exists())
        assertEquals("jpeg bytes", hidden.readText())
        assertEquals(photo.encryptedPath, photo.toRecord().hiddenPath)

        assertTrue(manager.restoreFile(photo))
        assertEquals("jpeg bytes", original.readText())
        assertFalse(hidden.exists())
        // A second restore finds the file back in place; a hide of a missing file fails.
        assertTrue(manager.restoreFile(photo))
        original.delete()
        assertFalse(manager.hideFile(photo))
    }

    // A photo folder that holds a file named only by an extension still gets synced to the end.
    @Test
    fun syncAllGetsPastAFileNamedOnlyByAnExtension() {
        StoragePaths.INSTANCE.setBaseDir(StoragePaths.INSTANCE.externalStorageRoot)
        StoragePaths.INSTANCE.photoDir.mkdirs()
        File(StoragePaths.INSTANCE.photoDir, ".nomedia").createNewFile()

        HiddenFilesManager(app, AppPreferences(app)).syncAll()
        assertTrue(File(StoragePaths.INSTANCE.hiddenRootDir, "do_not_delete_any_data_in_this_folder").exists())
    }

    // Device files whose MediaStore rows lack a data path are left out; the others are still listed.
    @Test
    fun otherFilesListSkipsRowsWithoutAPath() = runBlocking {
        StoragePaths.INSTANCE.setBaseDir(StoragePaths.INSTANCE.externalStorageRoot)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val report = File(StoragePaths.INSTANCE.externalStorageRoot, "Download/report.pdf").apply { parentFile!!.mkdirs(); writeText("pdf") }
        Rows.byType = mapOf(
            "file" to listOf(arrayOf<Any?>("1", report.path, "report", "Download", 3L, "1700000000")),
            "media" to listOf(arrayOf<Any?>("2", null, "song", "Music", 5L, "1700000000"))
        )
        Robolectric.buildContentProvider(Rows::class.java).create(MediaStore.AUTHORITY)

        val listed = HiddenFileManager(app, HiddenFilesManager(app, AppPreferences(app))).loadOtherFiles()
        assertEquals(listOf(report.path), listed.map { it.path })
    }

    /** MediaStore's files and audio rows, by the last segment of the queried uri. */
    class Rows : ContentProvider() {
        companion object { var byType: Map<String, List<Array<Any?>>> = emptyMap() }
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection).apply { byType[uri.lastPathSegment].orEmpty().forEach { addRow(it) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
