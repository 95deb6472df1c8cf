package app.garvania.hidefile.features.main.hidefileflow

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import androidx.lifecycle.ViewModelProvider
import app.logging.StoragePaths
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import java.io.File
import java.time.Duration
import jsg.garvania.hidefile.GraphActivity
import jsg.garvania.hidefile.domain.data.HiddenFileItem
import jsg.garvania.hidefile.domain.data.PhotoModel
import jsg.garvania.hidefile.domain.data.PhotoType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs

// The photo vault's view model as the app's graph builds it: the add list from MediaStore, hide,
// unhide and delete, on real files.
@RunWith(RobolectricTestRunner::class)
class VaultTest {
    private lateinit var vm: HideFileHostViewModel
    private lateinit var originals: List<File>

    @Before
    fun setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000)
        val dcim = File(StoragePaths.INSTANCE.externalStorageRoot, "DCIM").apply { mkdirs() }
        originals = listOf("a.jpg", "b.jpg").map { File(dcim, it).apply { writeText("jpeg $it") } }
        Robolectric.buildContentProvider(Media::class.java).create(MediaStore.AUTHORITY)
        Media.rows = originals.mapIndexed { i, f -> arrayOf<Any>("DCIM", f.path, "${i + 1}", "1700000000") }
        val activity = Robolectric.buildActivity(GraphActivity::class.java).setup().get()
        vm = ViewModelProvider(activity, DefaultViewModelFactories.getActivityFactory(activity, activity.defaultViewModelProviderFactory))[HideFileHostViewModel::class.java]
    }

    private fun until(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        assertTrue(cond())
    }

    private fun rows() = runBlocking { vm.fileDbRepository.getFilesByType(PhotoType) }

    private fun hide(select: Boolean): List<HiddenFileItem> {
        vm.refreshFiles(PhotoType)
        until { vm.searchResults.value?.size == 2 }
        val listed = vm.searchResults.value!!.map { it as HiddenFileItem }
        listed.forEach { it.isSelected = select }
        val statuses = mutableListOf<HideFileStatus>()
        val job = GlobalScope.launch(Dispatchers.Unconfined) { vm.reloadEvents.collect { statuses += it } }
        vm.hideFilesInFolder(null)
        until { statuses.any { it is HideFileStatus.HideListFileSuccess } }
        job.cancel()
        return listed
    }

    private fun hideAll(): List<HiddenFileItem> {
        val listed = hide(true)
        vm.loadHiddenFiles(PhotoType)
        until { vm.files.value?.size == 2 }
        return listed
    }

    @Test
    fun addListShowsDevicePhotosAndHidingMovesThemIntoTheVault() {
        val hidden = hideAll()
        assertEquals(originals.map { it.path }.toSet(), hidden.map { it.path }.toSet())
        hidden.forEach {
            assertEquals(File(StoragePaths.INSTANCE.photoDir, (it as PhotoModel).hiddenName).path, it.encryptedPath)
            assertTrue(File(it.encryptedPath).exists())
        }
        originals.forEach { assertFalse(it.exists()) }
        assertEquals(2, rows().size)
    }

    @Test
    fun unhideBringsOneBackAndDeleteRemovesTheOther() {
        hideAll()
        val (first, second) = vm.files.value!!.sortedBy { it.path }
        vm.unhideFiles(listOf(first))
        until { vm.files.value!!.size == 1 }
        assertEquals("jpeg a.jpg", originals[0].readText())
        assertFalse(File(first.encryptedPath).exists())

        vm.deleteSelectedFiles(listOf(second))
        until { vm.files.value!!.isEmpty() }
        assertFalse(File(second.encryptedPath).exists())
        assertEquals(0, rows().size)
    }

    @Test
    fun hidingWithNothingSelectedDoesNothing() {
        hide(false)
        assertEquals(0, rows().size)
        originals.forEach { assertTrue(it.exists()) }
    }

    @Test
    fun aPhotoWhoseIdIsAlreadyStoredIsHiddenUnderANewId() {
        hideAll()
        val third = File(originals[0].parentFile, "c.jpg").apply { writeText("jpeg c.jpg") }
        Media.rows = listOf(arrayOf<Any>("DCIM", third.path, "1", "1700000000"))
        vm.refreshFiles(PhotoType)
        until { vm.searchResults.value?.size == 1 }
        vm.allFiles.single().isSelected = true
        vm.hideFilesInFolder(null)
        until { rows().size == 3 }
        assertFalse(third.exists())
        assertEquals(3, rows().map { it.id }.toSet().size)
    }

    /** MediaStore's image table with the rows the test puts on the device. */
    class Media : ContentProvider() {
        companion object { var rows: List<Array<Any>> = emptyList() }
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_MODIFIED)).apply { rows.forEach { addRow(it) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
