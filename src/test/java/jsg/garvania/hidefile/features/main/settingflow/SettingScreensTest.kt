package jsg.garvania.hidefile.features.main.settingflow

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.DialogMessageBinding3
import app.binding.EmailInputBinding
import app.binding.IconSelectBinding
import app.binding.PasswordInputHeaderBinding
import app.binding.SettingsBinding
import app.garvania.hidefile.dialog.ConfirmEmailDialog
import app.garvania.hidefile.dialog.FolderModeOpenDialog
import com.example.preference.AppPreferences
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.ActivityRetainedComponent
import jsg.garvania.hidefile.App
import jsg.garvania.hidefile.AppComponents
import jsg.garvania.hidefile.features.main.settingflow.iconcamouflage.IconCamouflageFragment
import jsg.vaultcalculator.hidefile.features.main.settingflow.emailrecoverypassword.EmailRecoveryPasswordFragment
import jsg.vaultcalculator.hidefile.features.main.settingflow.passwordchange.PasswordChangeFragment
import android.app.Activity
import android.os.Environment
import app.binding.BackupBinding
import app.entity.HiddenFile
import app.logging.StoragePaths
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.firebase.auth.FirebaseAuth
import drive.LocalDriveServer
import jsg.garvania.hidefile.domain.data.PhotoType
import jsg.garvania.hidefile.features.main.settingflow.backupdrive.BackupDriveFragment
import jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive.BackupDriveManager
import kotlinx.coroutines.runBlocking
import mapper.DownloadMapper
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import android.content.Context
import android.app.admin.DevicePolicyManager
import android.graphics.PixelFormat
import android.view.MotionEvent
import app.binding.RequestAdminPermissionBinding
import app.garvania.hidefile.dialog.OptionDialog
import androidx.recyclerview.widget.RecyclerView
import app.binding.PhotoItemBinding2
import app.binding.PhotoSettingsBinding
import app.vault.model.CaptureItem
import com.google.gson.Gson
import jsg.garvania.hidefile.features.main.settingflow.crookcapture.CrookCaptureFragment2
import jsg.garvania.hidefile.features.main.settingflow.crookcapture.CrookCaptureViewModel
import jsg.vaultcalculator.hidefile.features.main.settingflow.crookcapture.CrookCaptureFragment
import java.time.Duration
import org.robolectric.shadows.ShadowEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The settings screens on the app's graph, each opened inside a host fragment as the settings
// host opens them.
@RunWith(RobolectricTestRunner::class)
class SettingScreensTest {

    /** An activity that hands out the graph's activity component, as Hilt's activity bases do. */
    class Screens : AppCompatActivity(), GeneratedComponentManagerHolder {
        private val component by lazy {
            val app = (application as App).generatedComponent() as AppComponents
            val retained = app.retainedComponentBuilder().savedStateHandleHolder(SavedStateHandleHolder(null)).build()
            (retained as ActivityRetainedComponent).activityComponentBuilder().activity(this).build()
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

    /** Stands where the settings host stands: the parent of each settings screen. */
    class Host : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(inflater.context).apply { id = HOST_CONTAINER }
    }

    private val prefs = AppPreferences(RuntimeEnvironment.getApplication())

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // Past the click guard's half second (it reads the clock Robolectric drives) and the PIN
    // field's 300 ms completion delay.
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    private fun <F : Fragment> open(screen: F): F {
        // The click guard's last tap may stand from an earlier test, on that test's clock.
        clicks.resetClickGuard()
        val activity = Robolectric.buildActivity(Screens::class.java).setup().get()
        val host = Host()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.childFragmentManager.beginTransaction().add(HOST_CONTAINER, screen).commitNow()
        later()
        return screen
    }

    private fun View.digit(d: Char) {
        if (this is TextView && text.toString() == d.toString() && hasOnClickListeners()) performClick()
        if (this is ViewGroup) (0 until childCount).forEach { getChildAt(it).digit(d) }
    }

    @Test
    fun folderModeSwitchIsStoredAndExplainedTheFirstTime() {
        // The list asks for the storage-manager state, which needs an external storage directory.
        ShadowEnvironment.addExternalDir(tmp.root.path)
        val screen = open(SettingFragment())
        val binding = SettingsBinding.bind(screen.requireView())
        binding.switchFolderMode.isPressed = true
        binding.switchFolderMode.performClick()
        idle()
        assertTrue(prefs.isFolderMode)
        assertTrue(screen.childFragmentManager.findFragmentByTag(FolderModeOpenDialog::class.java.name) != null)
    }

    @Test
    fun aTapOnThePreventUninstallRowAsksForDeviceAdmin() {
        ShadowEnvironment.addExternalDir(tmp.root.path)
        val screen = open(SettingFragment())
        val binding = SettingsBinding.bind(screen.requireView())
        // Opaque, so the home screen below does not show through the list.
        assertEquals(PixelFormat.OPAQUE, binding.root.background.opacity)
        val switch = binding.switchPreventUninstall
        val at = IntArray(2).also { switch.getLocationInWindow(it) }
        val (x, y) = at[0] + switch.width / 2f to at[1] + switch.height / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            screen.requireActivity().window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        idle()
        val dialog = screen.childFragmentManager.fragments.filterIsInstance<OptionDialog>().single()
        later()
        RequestAdminPermissionBinding.bind(dialog.requireView()).confirmButton.performClick()
        val asked = shadowOf(screen.requireActivity()).nextStartedActivityForResult.intent
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, asked.action)
    }

    @Test
    fun changedPinIsStoredAndTheListShowsSuccess() {
        val screen = open(PasswordChangeFragment())
        val input = PasswordInputHeaderBinding.bind(screen.requireView()).passwordInput
        repeat(2) { "5678".forEach { input.digit(it) }; later() }
        assertEquals("5678", prefs.password)
        assertTrue(screen.presenter.loadingState.value)
    }

    @Test
    fun recoveryEmailIsValidatedThenStored() {
        val screen = open(EmailRecoveryPasswordFragment())
        val binding = EmailInputBinding.bind(screen.requireView())
        binding.edtEmail.setText("not-an-email")
        binding.btnNext.performClick()
        assertTrue(binding.tvEmailInvalid.visibility == View.VISIBLE)

        binding.edtEmail.setText("owner@example.com")
        later()
        binding.btnNext.performClick()
        idle()
        val dialog = screen.childFragmentManager.findFragmentByTag(ConfirmEmailDialog::class.java.name)!!
        assertEquals("owner@example.com", DialogMessageBinding3.bind(dialog.requireView()).tvMessage.text.toString())
        later()
        DialogMessageBinding3.bind(dialog.requireView()).btnOK.performClick()
        idle()
        assertEquals("owner@example.com", prefs.emailRecoveryPassword)
    }

    @Test
    fun chosenIconIsSaved() {
        val screen = open(IconCamouflageFragment())
        val binding = IconSelectBinding.bind(screen.requireView())
        binding.flIconClock.performClick()
        idle()
        assertEquals(View.VISIBLE, binding.ivTickClock.visibility)
        assertFalse(binding.ivTickDefault.visibility == View.VISIBLE)
        later()
        binding.btnSave.performClick()
        assertEquals(2, prefs.iconCamouflageApp2)
    }

    @Test
    fun intruderPhotosAreListedOpenedAndDeleted() {
        val app = RuntimeEnvironment.getApplication()
        val captures = listOf("a.jpg", "b.jpg").map { name ->
            val file = File(app.getDir("crook", Context.MODE_PRIVATE), name).apply { writeBytes(byteArrayOf(1)) }
            CaptureItem("crook", name, file.path, name, "2026-12-18 10:00")
        }
        prefs.setListPhotoIncognito(Gson().toJson(captures))

        clicks.resetClickGuard()
        val activity = Robolectric.buildActivity(Screens::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[CrookCaptureViewModel::class.java]
        viewModel.buildPhotoItems() // as the main screen does before it opens settings
        val host = Host()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val screen = CrookCaptureFragment()
        host.childFragmentManager.beginTransaction().add(HOST_CONTAINER, screen).commitNow()
        idle()
        val list: RecyclerView = PhotoSettingsBinding.bind(screen.requireView()).dataList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.adapter!!.itemCount)

        later()
        PhotoItemBinding2.bind(list.getChildAt(0)).photoView.performClick()
        assertNotNull(viewModel.selectedPhoto.value)
        host.childFragmentManager.beginTransaction().add(HOST_CONTAINER, CrookCaptureFragment2()).commitNow()
        idle()
        assertNull(viewModel.selectedPhoto.value) // taken by the detail screen

        later()
        PhotoItemBinding2.bind(list.getChildAt(0)).closeButton.performClick()
        idle()
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(1, Gson().fromJson(prefs.listPhotoIncognito, Array<CaptureItem>::class.java).size)
        assertFalse(File(captures[1].path).exists()) // the list shows the newest first
    }

    @get:Rule val tmp = TemporaryFolder()

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) Thread.sleep(50)
        assertTrue(what())
    }

    @Test
    fun backupScreenBacksUpToTheDriveThenDisconnects() {
        val app = RuntimeEnvironment.getApplication()
        StoragePaths.INSTANCE.setBaseDir(tmp.root)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000)
        val server = LocalDriveServer(1_000_000)
        System.setProperty("drive.root.url", server.rootUrl())
        try {
            val manager = BackupDriveManager(app)
            val signIn = Robolectric.buildActivity(SignInHubActivity::class.java,
                manager.createSignInIntent(Robolectric.buildActivity(Activity::class.java).setup().get())).setup().get()
            runBlocking { manager.signInWithGoogle(shadowOf(signIn).resultIntent) }

            val screen = open(BackupDriveFragment())
            val files = screen.backupFileLifecycle.fileDbRepository
            val row = HiddenFile("p1", "p1.jpg", "/dcim/p1.jpg", "", PhotoType.typeId, null, "", null, null, null)
            File(DownloadMapper.toPhotoItem(row).encryptedPath).apply { parentFile!!.mkdirs() }.writeBytes(byteArrayOf(1, 2))
            runBlocking { files.saveFile(row) }

            val binding = BackupBinding.bind(screen.requireView())
            binding.btnBackupNow.performClick()
            waitFor { runBlocking { !files.getFileById("p1")!!.backupId.isNullOrEmpty() } }
            assertEquals(1, server.files().size)

            binding.btnMenu.performClick()
            waitFor { FirebaseAuth.getInstance().currentUser == null }
        } finally {
            server.stop()
            System.clearProperty("drive.root.url")
        }
    }

    private companion object {
        const val HOST_CONTAINER = 0x7f0f1234
    }
}
