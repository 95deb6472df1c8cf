package files

import android.app.Application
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
import org.robolectric.RuntimeEnvironment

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
}
