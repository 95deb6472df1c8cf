package app.garvania.hidefile.features.main.hidefileflow.mediahidden

import android.app.AppOpsManager
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.garvania.hidefile.dialog.MoveFileSheet
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel
import app.garvania.hidefile.features.main.hidefileflow.VaultTest
import app.garvania.hidefile.features.main.hidefileflow.mediahidden.folder.HiddenFolderFragment
import app.garvania.hidefile.features.main.hidefileflow.mediahidden.list.MediaHiddenListFragment
import app.logging.StoragePaths
import com.example.preference.AppPreferences
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dramevik.photovideolocker.hidephotovideo.R
import java.io.File
import java.time.Duration
import jsg.garvania.hidefile.ActivityComponent
import jsg.garvania.hidefile.ActivityRetainedComponent
import jsg.garvania.hidefile.App
import jsg.garvania.hidefile.AppComponents
import jsg.garvania.hidefile.domain.data.PhotoType
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden.HiddenItemType
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden.MediaHiddenFragment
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs

// The photo vault screen (file and folder tabs) driven through its views, over two photos hidden
// from the device the way the add screen hides them.
@RunWith(RobolectricTestRunner::class)
class VaultScreensTest {
    private lateinit var host: HostFragment
    private lateinit var vm: HideFileHostViewModel
    private lateinit var originals: List<File>

    @Before
    fun setUp() {
        clicks.resetClickGuard()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000)
        val dcim = File(StoragePaths.INSTANCE.externalStorageRoot, "DCIM").apply { mkdirs() }
        originals = listOf("a.jpg", "b.jpg").map { File(dcim, it).apply { writeText("jpeg $it") } }
        Robolectric.buildContentProvider(VaultTest.Media::class.java).create(MediaStore.AUTHORITY)
        VaultTest.Media.rows = originals.mapIndexed { i, f -> arrayOf<Any>("DCIM", f.path, "${i + 1}", "1700000000") }
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        ShadowEnvironment.addExternalDir(StoragePaths.INSTANCE.externalStorageRoot.path)
        shadowOf(activity.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, activity.applicationInfo.uid, activity.packageName, AppOpsManager.MODE_ALLOWED
        )
        AppPreferences(activity).setFolderMode(true)
        host = HostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        vm = ViewModelProvider(host)[HideFileHostViewModel::class.java]
        vm.refreshFiles(PhotoType)
        until { vm.searchResults.value?.size == 2 }
        vm.allFiles.forEach { it.isSelected = true }
        vm.hideFilesInFolder(null)
        until { rows() == 2 }
        host.childFragmentManager.beginTransaction().add(HOST_ID, MediaHiddenFragment.create(HiddenItemType.FILE)).commitNow()
        until { tabs().childFragmentManager.fragments.any { it is MediaHiddenListFragment } }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    private fun until(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        assertTrue(cond())
    }

    private fun rows() = runBlocking { vm.fileDbRepository.getFilesByType(PhotoType).size }

    private fun tabs() = host.childFragmentManager.fragments.first() as MediaHiddenFragment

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
    fun photoVaultListsTheHiddenPhotos() {
        until { listView().adapter?.itemCount == 2 }
        listView().measure(0, 0); listView().layout(0, 0, 1080, 1920)
        assertEquals(2, listView().childCount)
    }

    @Test
    fun selectedPhotoIsUnhiddenThenTheOtherDeleted() {
        until { listView().adapter?.itemCount == 2 }
        click(tabs().requireView().findViewById(R.id.btnSelectMode))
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

    // A screen tall enough for the folder tab's list to lay out its rows.
    @Test
    @Config(qualifiers = "h1000dp")
    fun folderIsCreatedFilledRenamedAndDeletedWithItsFiles() {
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

    /** A fragment activity that hands out the app graph's activity component, as Hilt's bases do. */
    class HostActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
        private val component by lazy {
            val app = (application as App).generatedComponent() as AppComponents
            val retained = app.retainedComponentBuilder().savedStateHandleHolder(SavedStateHandleHolder(null)).build() as ActivityRetainedComponent
            retained.activityComponentBuilder().activity(this).build()
        }

        override fun generatedComponent(): Any = component

        override fun componentManager(): GeneratedComponentManager<*> = this

        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    /** The vault flow's host: it holds the shared view model, made by the graph's factory. */
    class HostFragment : Fragment(), GeneratedComponentManager<Any> {
        private val component by lazy {
            ((requireActivity() as HostActivity).generatedComponent() as ActivityComponent)
                .fragmentComponentBuilder().fragment(this).build()
        }

        override fun generatedComponent(): Any = component

        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = HOST_ID }
    }

    companion object {
        const val HOST_ID = 0x7f0affff
    }
}
