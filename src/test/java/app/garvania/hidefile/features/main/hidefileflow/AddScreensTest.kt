package app.garvania.hidefile.features.main.hidefileflow

import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.garvania.hidefile.dialog.CaptureOptionsDialog
import app.garvania.hidefile.dialog.setOnOptionSelected
import app.logging.StoragePaths
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dramevik.photovideolocker.hidephotovideo.R
import event.Event
import java.io.File
import java.time.Duration
import jsg.garvania.hidefile.ActivityRetainedComponent
import jsg.garvania.hidefile.App
import jsg.garvania.hidefile.AppComponents
import jsg.garvania.hidefile.domain.data.HiddenFileItem
import jsg.garvania.hidefile.domain.data.PhotoType
import jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate.PhotoAddFragment
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.hidefilesuccess.HideFileSuccessFragment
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

// The add screen and the capture sheet on the app's graph, under a stand-in for the vault host
// (which hands its view model to the screens it holds).
@RunWith(RobolectricTestRunner::class)
class AddScreensTest {
    private lateinit var host: Host
    private lateinit var vm: HideFileHostViewModel
    private lateinit var originals: List<File>

    @Before
    fun setUp() {
        // The click guard is app-wide: forget a click an earlier test left at a later clock time.
        clicks.resetClickGuard()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000)
        val dcim = File(StoragePaths.INSTANCE.externalStorageRoot, "DCIM").apply { mkdirs() }
        originals = listOf("a.jpg", "b.jpg").map { File(dcim, it).apply { writeText("jpeg $it") } }
        Robolectric.buildContentProvider(VaultTest.Media::class.java).create(MediaStore.AUTHORITY)
        VaultTest.Media.rows = originals.mapIndexed { i, f -> arrayOf<Any>("DCIM", f.path, "${i + 1}", "1700000000") }
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        host = Host()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        vm = ViewModelProvider(host)[HideFileHostViewModel::class.java]
    }

    private fun until(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        assertTrue(cond())
    }

    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun rows() = runBlocking { vm.fileDbRepository.getFilesByType(PhotoType) }

    /** The photo add screen, once it lists one date header over the two MediaStore photos. */
    private fun openPhotoAdd() = PhotoAddFragment().also { add ->
        host.childFragmentManager.beginTransaction().add(HOST_ID, add).commitNow()
        until { add.binding.fileList.adapter?.itemCount == 3 }
    }

    @Test
    fun pickedDevicePhotosAreHiddenIntoTheVaultAndTheSuccessScreenSaysSo() {
        val add = openPhotoAdd()
        tap(add.binding.selectButton)
        tap(add.binding.selectAllButton)
        assertEquals("Hide (2)", add.binding.hideButton.text.toString())

        tap(add.binding.hideButton)
        until { rows().size == 2 && vm.hiddenCount.value == 2 }
        rows().forEach { assertTrue(File(it.hiddenPath).exists()) }
        assertEquals(setOf(StoragePaths.INSTANCE.photoDir.path), rows().map { File(it.hiddenPath).parent }.toSet())
        originals.forEach { assertFalse(it.exists()) }

        val events = mutableListOf<Event>()
        val job = GlobalScope.launch(Dispatchers.Unconfined) { vm.eventFlow.collect { events += it } }
        val success = HideFileSuccessFragment.newInstance("2 photos hidden")
        host.childFragmentManager.beginTransaction().replace(HOST_ID, success).commitNow()
        assertEquals("2 photos hidden", success.binding.tvMessage.text.toString())
        tap(success.binding.btnOK)
        until { events.any { it == HideFileEvent.Rename } }
        job.cancel()
    }

    @Test
    fun aPhotoPickedFromTheDeviceStorageIsSelectedAndHidden() {
        val add = openPhotoAdd()
        tap(add.binding.titleText)
        // The album list's first row is the device storage: it opens the system picker.
        tap(add.binding.albumList.findViewHolderForAdapterPosition(0)!!.itemView)
        val activity = host.requireActivity()
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(originals[1])))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Hide (1)", add.binding.hideButton.text.toString())
        tap(add.binding.hideButton)
        until { rows().size == 1 }
        assertEquals(originals[1].path, rows().single().originPath)
    }

    @Test
    fun aCameraPhotoChosenOnTheCaptureSheetLandsInTheVault() {
        var chosen = -1
        val sheet = CaptureOptionsDialog.newInstance(PhotoType.typeId)
        sheet.setOnOptionSelected { chosen = it }
        sheet.show(host.childFragmentManager, "capture")
        shadowOf(Looper.getMainLooper()).idle()
        tap(sheet.requireView().findViewById(R.id.btnMediaSystem))
        assertEquals(PhotoType.typeId, chosen)

        // The camera app writes the photo straight into the vault under the capture name.
        val name = "20240101_120000"
        val shot = File(StoragePaths.INSTANCE.photoDir.apply { mkdirs() },
            "!${HiddenFileItem.hiddenNamePrefix(App.instance())}$name.hidept").apply { writeText("jpeg") }
        vm.loadHiddenFiles(PhotoType)
        until { vm.files.value != null }
        vm.saveCapturedFile(PhotoType, name)
        until { rows().any { it.id == name } && vm.files.value?.size == 1 }
        assertEquals(shot.path, rows().single { it.id == name }.hiddenPath)
    }

    /** An activity handing out the app graph's activity component, as Hilt's activity bases do. */
    class HostActivity : FragmentActivity(), GeneratedComponentManager<Any>, GeneratedComponentManagerHolder {
        private var component: Any? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }

        override fun componentManager(): GeneratedComponentManager<*> = this

        override fun generatedComponent(): Any = component ?: run {
            val app = (application as App).generatedComponent() as AppComponents
            val retained = app.retainedComponentBuilder().savedStateHandleHolder(SavedStateHandleHolder(null)).build() as ActivityRetainedComponent
            retained.activityComponentBuilder().activity(this).build().also { component = it }
        }
    }

    /** Stands in for the vault host: holds the screens and their shared view model. */
    class Host : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(inflater.context).apply { id = HOST_ID }

        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)
    }

    companion object {
        const val HOST_ID = 0x7f0b7777
    }
}
