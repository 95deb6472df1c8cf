package app.garvania.hidefile.features.main.hidefileflow.mediahidden

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.garvania.hidefile.dialog.CaptureOptionsDialog
import app.garvania.hidefile.dialog.MigrationProgressDialog
import app.garvania.hidefile.dialog.MoveFileSheet
import app.garvania.hidefile.dialog.StoragePermissionDialog
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostFragment
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel
import app.garvania.hidefile.features.main.hidefileflow.VaultTest
import app.garvania.hidefile.features.main.hidefileflow.mediahidden.folder.HiddenFolderFragment
import app.garvania.hidefile.features.main.hidefileflow.mediahidden.list.MediaHiddenListFragment
import app.logging.StoragePaths
import com.example.preference.AppPreferences
import com.google.android.material.tabs.TabLayout
import dramevik.photovideolocker.hidephotovideo.R
import java.io.File
import java.time.Duration
import jsg.garvania.hidefile.domain.data.PhotoType
import jsg.garvania.hidefile.domain.data.VideoType
import jsg.garvania.hidefile.features.main.MainActivity
import jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate.PhotoAddFragment
import jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview.PhotoHiddenViewFragment
import jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview.VideoHiddenFragment as VideoHiddenViewFragment
import jsg.garvania.hidefile.features.main.hidefileflow.videoplayer.VideoPlayerFragment
import jsg.garvania.hidefile.features.main.mainflow.home.HomeFragment
import jsg.vaultcalculator.hidefile.domain.data.FileType
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.hidefilesuccess.HideFileSuccessFragment
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.listfileinfolder.ListFileInFolderFragment
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden.BaseMediaHiddenFragment
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden.MediaHiddenViewModel
import jsg.vaultcalculator.hidefile.features.main.mainflow.MainHostFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs

// The photo and video vaults opened from Main's home tiles and driven through their views, over
// two photos of the device's MediaStore, with storage access granted.
@RunWith(RobolectricTestRunner::class)
class VaultScreensTest {
    private lateinit var activity: MainActivity
    private lateinit var host: HideFileHostFragment
    private lateinit var vm: HideFileHostViewModel
    private lateinit var originals: List<File>

    @Before
    fun setUp() {
        clicks.resetClickGuard()
        files.forgetFileProviderRoots()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000)
        val dcim = File(StoragePaths.INSTANCE.externalStorageRoot, "DCIM").apply { mkdirs() }
        originals = listOf("a.jpg", "b.jpg").map { File(dcim, it).apply { writeText("jpeg $it") } }
        Robolectric.buildContentProvider(VaultTest.Media::class.java).create(MediaStore.AUTHORITY)
        VaultTest.Media.rows = originals.mapIndexed { i, f -> arrayOf<Any>("DCIM", f.path, "${i + 1}", "1700000000") }
        ShadowEnvironment.addExternalDir(StoragePaths.INSTANCE.externalStorageRoot.path)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED
        )
        AppPreferences(app).setFolderMode(true)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        open(R.id.btnPhoto)
    }

    /** Taps a home tile and waits for the vault's list. */
    private fun open(tile: Int) {
        val main = activity.supportFragmentManager.findFragmentById(R.id.main_feature_container) as MainHostFragment
        click((main.childFragmentManager.findFragmentById(R.id.main_host_container) as HomeFragment).requireView().findViewById(tile))
        host = activity.supportFragmentManager.findFragmentById(R.id.main_feature_container) as HideFileHostFragment
        vm = ViewModelProvider(host)[HideFileHostViewModel::class.java]
        until { host.childFragmentManager.fragments.any { it is BaseMediaHiddenFragment && it.childFragmentManager.fragments.any { l -> l is MediaHiddenListFragment } } }
    }

    /** Hides both device photos the way the add screen does; the list loads them. */
    private fun hideBoth() {
        vm.refreshFiles(PhotoType)
        until { vm.searchResults.value?.size == 2 }
        vm.allFiles.forEach { it.isSelected = true }
        vm.hideFilesInFolder(null)
        until { rows() == 2 }
        vm.loadHiddenFiles(PhotoType)
        until { listView().adapter?.itemCount == 2 }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    private fun until(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        assertTrue(cond())
    }

    private fun rows(type: FileType = PhotoType) = runBlocking { vm.fileDbRepository.getFilesByType(type).size }

    private fun tabs() = host.childFragmentManager.fragments.filterIsInstance<BaseMediaHiddenFragment>().first()

    private inline fun <reified T : Fragment> shown(): T? = host.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    private fun list() = tabs().childFragmentManager.fragments.filterIsInstance<MediaHiddenListFragment>().first()

    private fun listView() = list().requireView().findViewById<RecyclerView>(R.id.rvListHiddenMedia)

    private fun firstRow(): View = listView().run { measure(0, 0); layout(0, 0, 1080, 1920); getChildAt(0) }

    private fun click(view: View) { idle(); view.performClick(); idle() }

    /** Clicks the positive button of the dialog the screen shows last. */
    private fun confirm(owner: Fragment) {
        idle()
        val dialog = owner.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        click(dialog.requireView().findViewById(R.id.btnOK))
    }

    @Test
    fun photoVaultListsTheHiddenPhotosWithoutEmptyStateOrLeftOpenDialog() {
        hideBoth()
        listView().measure(0, 0); listView().layout(0, 0, 1080, 1920)
        assertEquals(2, listView().childCount)
        listOf(R.id.tvNoMedia, R.id.btnAddEmpty, R.id.btnDelete).forEach { assertFalse(list().requireView().findViewById<View>(it).isShown) }
        assertTrue(tabs().childFragmentManager.fragments.none { it is MigrationProgressDialog })
    }

    @Test
    fun photosHiddenFromTheEmptyListShowTheSuccessScreenOnceAndBackGoesHome() {
        click(list().requireView().findViewById(R.id.btnAddEmpty))
        click(list().childFragmentManager.fragments.filterIsInstance<CaptureOptionsDialog>().single().requireView().findViewById(R.id.btnCollection))
        until { shown<PhotoAddFragment>() != null }
        val add = shown<PhotoAddFragment>()!!
        until { add.binding.fileList.adapter?.itemCount == 3 }
        listOf(add.binding.selectButton, add.binding.selectAllButton, add.binding.hideButton).forEach { click(it) }
        until { shown<HideFileSuccessFragment>() != null && rows() == 2 }
        assertEquals(1, host.childFragmentManager.fragments.count { it is HideFileSuccessFragment })
        assertNull(vm.hiddenCount.value)
        click(shown<HideFileSuccessFragment>()!!.binding.btnOK)
        until { shown<HideFileSuccessFragment>() == null && listView().adapter?.itemCount == 2 }

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_feature_container) is MainHostFragment)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun withoutStorageAccessTheEmptyListsAddAsksForIt() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ERRORED
        )
        click(list().requireView().findViewById(R.id.btnAddEmpty))
        assertTrue(tabs().childFragmentManager.fragments.any { it is StoragePermissionDialog })
    }

    /** Back from the settings without access, the user goes again from the re-shown dialog; the grant returns to the app once. */
    @Test
    fun accessGrantedOnTheSecondTryReturnsToTheAppOnce() {
        val app = RuntimeEnvironment.getApplication()
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ERRORED)
        click(list().requireView().findViewById(R.id.btnAddEmpty))
        repeat(2) {
            val dialog = tabs().childFragmentManager.fragments.filterIsInstance<StoragePermissionDialog>().last()
            click(dialog.requireView().findViewById(R.id.btnAccept))
            val settings = shadowOf(activity).nextStartedActivityForResult
            if (it == 0) shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
            idle()
        }
        while (shadowOf(activity).nextStartedActivity != null) Unit
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        val returns = mutableListOf<Intent>()
        val end = System.currentTimeMillis() + 1_000
        while (System.currentTimeMillis() < end) {
            shadowOf(activity).nextStartedActivity?.let { returns.add(it) } ?: Thread.sleep(20)
        }
        assertEquals(listOf(MainActivity::class.java.name), returns.map { it.component!!.className })
    }

    @Test
    fun selectedPhotoIsUnhiddenThenTheOtherDeleted() {
        hideBoth()
        click(tabs().requireView().findViewById(R.id.btnSelectMode))
        assertTrue(list().requireView().findViewById<View>(R.id.btnDelete).isShown)
        val first = vm.files.value!!.first()
        click(firstRow())
        click(list().requireView().findViewById(R.id.btnUnHide))
        confirm(list())
        until { rows() == 1 }
        assertTrue(File(first.path).exists())
        assertFalse(File(first.encryptedPath).exists())

        until { listView().adapter?.itemCount == 1 }
        val second = vm.files.value!!.single()
        click(tabs().requireView().findViewById(R.id.btnSelectMode))
        click(firstRow())
        click(list().requireView().findViewById(R.id.btnDelete))
        idle()
        val dialog = list().childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        click(dialog.requireView().findViewById(R.id.btnRemove))
        until { rows() == 0 }
        assertFalse(File(second.encryptedPath).exists())
    }

    @Test
    fun viewerClosesOnItsBackArrowAndAfterUnhideAndDelete() {
        hideBoth()
        click(firstRow())
        until { shown<PhotoHiddenViewFragment>() != null }
        click(shown<PhotoHiddenViewFragment>()!!.requireView().findViewById(R.id.btnBack))
        until { shown<PhotoHiddenViewFragment>() == null }

        click(firstRow())
        until { shown<PhotoHiddenViewFragment>() != null }
        click(shown<PhotoHiddenViewFragment>()!!.requireView().findViewById(R.id.btnUnHide))
        confirm(shown<PhotoHiddenViewFragment>()!!)
        until { shown<PhotoHiddenViewFragment>() == null && rows() == 1 }

        until { listView().adapter?.itemCount == 1 }
        click(firstRow())
        until { shown<PhotoHiddenViewFragment>() != null }
        click(shown<PhotoHiddenViewFragment>()!!.requireView().findViewById(R.id.btnDelete))
        idle()
        val delete = shown<PhotoHiddenViewFragment>()!!.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        click(delete.requireView().findViewById(R.id.btnRemove))
        until { shown<PhotoHiddenViewFragment>() == null && rows() == 0 }
    }

    /** The video tile's camera: the sheet offers videos, the clip lands in the video vault and plays from there. */
    @Test
    fun videoCameraStoresAVideoThatPlaysAndBackClosesThePlayer() {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        open(R.id.btnVideo)
        assertTrue(tabs().childFragmentManager.fragments.none { it is MigrationProgressDialog })
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        assertFalse(StoragePaths.INSTANCE.videoDir.exists())
        click(list().requireView().findViewById(R.id.btnAddEmpty))
        val sheet = list().childFragmentManager.fragments.filterIsInstance<CaptureOptionsDialog>().single()
        assertEquals("Videos", sheet.requireView().findViewById<TextView>(R.id.btnCollection).text.toString())
        click(sheet.requireView().findViewById(R.id.btnMediaSystem))
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.action)
        val clip = StoragePaths.INSTANCE.videoDir.listFiles()!!.single().apply { writeText("mp4") }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        until { rows(VideoType) == 1 && listView().adapter?.itemCount == 1 }
        assertEquals(clip.path, runBlocking { vm.fileDbRepository.getFilesByType(VideoType) }.single().hiddenPath)
        assertEquals(0, rows(PhotoType))

        click(firstRow())
        until { shown<VideoHiddenViewFragment>() != null }
        val pager = shown<VideoHiddenViewFragment>()!!.requireView().findViewById<ViewPager2>(R.id.viewPagerHiddenVideo)
        pager.measure(0, 0); pager.layout(0, 0, 1080, 1920)
        click(pager.findViewById(R.id.ivPlay))
        until { shown<VideoPlayerFragment>()?.player != null }
        assertEquals(Uri.fromFile(clip), shown<VideoPlayerFragment>()!!.player!!.currentMediaItem!!.localConfiguration!!.uri)
        activity.onBackPressedDispatcher.onBackPressed()
        until { shown<VideoPlayerFragment>() == null }
        assertTrue(shown<VideoHiddenViewFragment>() != null)
    }

    @Test
    fun backInTheFolderTabsSelectionModeLeavesSelectionModeAndStaysInTheVault() {
        hideBoth()
        tabs().requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        idle()
        click(tabs().requireView().findViewById(R.id.btnSelectMode))
        val selection = ViewModelProvider(tabs())[MediaHiddenViewModel::class.java].selectionMode
        assertTrue(selection.value)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_feature_container) is HideFileHostFragment)
        assertFalse(selection.value)
    }

    // A screen tall enough for the folder tab's list to lay out its rows.
    @Test
    @Config(qualifiers = "h1000dp")
    fun folderIsCreatedFilledRenamedAndDeletedWithItsFiles() {
        hideBoth()
        val tabLayout = tabs().requireView().findViewById<TabLayout>(R.id.tabLayout)
        tabLayout.getTabAt(1)!!.select()
        idle()
        val folders = tabs().childFragmentManager.fragments.filterIsInstance<HiddenFolderFragment>().first()
        until { vm.folders.value != null }
        val before = vm.folders.value!!.size
        click(folders.requireView().findViewById(R.id.btnAddEmpty))
        idle()
        val input = folders.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        input.requireView().findViewById<android.widget.EditText>(R.id.etInputText).setText("Trips")
        confirm(folders)
        until { vm.folders.value!!.any { it.name == "Trips" } }
        assertEquals(before + 1, vm.folders.value!!.size)

        // Both photos move into it through the list's move sheet, then it is renamed.
        val trips = vm.folders.value!!.first { it.name == "Trips" }
        val hidden = vm.files.value!!.toList()
        tabLayout.getTabAt(0)!!.select()
        click(tabs().requireView().findViewById(R.id.btnSelectMode))
        repeat(2) { click(listView().getChildAt(it)) }
        click(list().requireView().findViewById(R.id.btnMove))
        val sheet = list().childFragmentManager.fragments.filterIsInstance<MoveFileSheet>().single()
        val sheetRows = sheet.requireView().findViewById<RecyclerView>(com.google.android.material.R.id.list_item)
        sheetRows.run { measure(0, 0); layout(0, 0, 1080, 1920) }
        click(sheetRows.getChildAt(vm.folders.value!!.indexOf(trips)))
        click(sheet.requireView().findViewById(R.id.btnOK))
        until { vm.folders.value!!.first { it.id == trips.id }.size == 2 }
        assertTrue(runBlocking { vm.fileDbRepository.getFilesByType(PhotoType) }.all { it.folderId == trips.id })
        tabLayout.getTabAt(1)!!.select()
        idle()
        // Opened, the folder lists both photos; a tapped one opens the viewer.
        val folderList = folders.requireView().findViewById<RecyclerView>(R.id.rvFolderContent)
        click(folderList.findViewHolderForItemId(trips.id.toLong())!!.itemView)
        until { shown<ListFileInFolderFragment>()?.view?.findViewById<RecyclerView>(R.id.rvListFile)?.adapter?.itemCount == 2 }
        val inFolder = shown<ListFileInFolderFragment>()!!.requireView().findViewById<RecyclerView>(R.id.rvListFile)
        inFolder.measure(0, 0); inFolder.layout(0, 0, 1080, 1920)
        click(inFolder.getChildAt(0))
        until { shown<PhotoHiddenViewFragment>() != null }
        vm.renameFolder(vm.folders.value!!.first { it.id == trips.id }, "Trip")
        val row = folders.requireView().findViewById<RecyclerView>(R.id.rvFolderContent).findViewHolderForItemId(trips.id.toLong())
        until { row!!.itemView.findViewById<TextView>(R.id.tvAlbumName).text.toString() == "Trip" }
        assertEquals(listOf("Trip"), vm.folders.value!!.filter { it.id == trips.id }.map { it.name })

        // Deleted with its files: the folder's row, the files' rows and the hidden files go.
        vm.folders.value!!.first { it.name == "Trip" }.isSelected = true
        vm.deleteFoldersWithFiles()
        until { rows() == 0 && vm.folders.value!!.none { it.name == "Trip" } }
        assertTrue(runBlocking { vm.folderDbRepository.getFoldersByType(PhotoType) }.none { it.title == "Trip" })
        hidden.forEach { assertFalse(File(it.encryptedPath).exists()) }
    }
}
