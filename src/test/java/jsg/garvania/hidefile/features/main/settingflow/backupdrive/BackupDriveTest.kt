package jsg.garvania.hidefile.features.main.settingflow.backupdrive

import android.app.Activity
import android.app.Application
import android.os.Environment
import app.dao.FileRepository
import app.entity.HiddenFile
import app.logging.StoragePaths
import app.network.NetworkStateMonitor
import com.example.preference.AppPreferences
import com.google.android.gms.auth.api.signin.internal.LocalGoogleAccount
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.firebase.auth.FirebaseAuth
import drive.LocalDriveServer
import files.HiddenFilesManager
import jsg.garvania.hidefile.common.di.DatabaseModule
import jsg.garvania.hidefile.domain.data.PhotoType
import jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive.BackupDriveManager
import jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive.DriveScreenEvent
import kotlinx.coroutines.runBlocking
import mapper.DownloadMapper
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowStatFs
import java.io.File

// Settings -> backup, as the sign-in screen and BackupFileLifecycle run it, against the local
// Drive server (stubs/drive/LocalDriveServer) that the "drive.root.url" setting points at.
@RunWith(RobolectricTestRunner::class)
class BackupDriveTest {
    @get:Rule val tmp = TemporaryFolder()

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalDriveServer
    private lateinit var files: FileRepository
    private lateinit var prefs: AppPreferences
    private lateinit var manager: BackupDriveManager
    private lateinit var lifecycle: BackupFileLifecycle

    @Before
    fun setUp() {
        StoragePaths.INSTANCE.setBaseDir(tmp.root)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000)
        server = LocalDriveServer(1_000_000)
        System.setProperty("drive.root.url", server.rootUrl())
        val module = DatabaseModule.INSTANCE
        files = FileRepository(module.provideHiddenFileDao(module.provideHiddenFileDatabase(app)))
        prefs = AppPreferences(app)
        manager = BackupDriveManager(app)
        lifecycle = BackupFileLifecycle(app).also {
            it.fileDbRepository = files
            it.appPreferences = prefs
            it.folderStorageRepository = HiddenFilesManager(app, prefs)
            it.networkStateMonitor = NetworkStateMonitor(app)
            it.driveBackupRepository = BackupDriveRepository(app)
        }
        // Sign in through the sign-in screen's answer, as the login screen does.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val signIn = Robolectric.buildActivity(SignInHubActivity::class.java, manager.createSignInIntent(activity)).setup().get()
        runBlocking { manager.signInWithGoogle(shadowOf(signIn).resultIntent) }
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("drive.root.url")
    }

    private fun hidePhoto(id: String, bytes: ByteArray) = runBlocking {
        val row = HiddenFile(id, "$id.jpg", "/dcim/$id.jpg", "", PhotoType.typeId, null, "", null, null, null)
        File(DownloadMapper.toPhotoItem(row).encryptedPath).apply { parentFile!!.mkdirs() }.writeBytes(bytes)
        files.saveFile(row)
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) Thread.sleep(50)
        assertTrue(what())
    }

    private fun backUp() {
        lifecycle.connectDrive(true)
        waitFor { runBlocking { files.getAllFiles().all { !it.backupId.isNullOrEmpty() } } && prefs.getBackupState() == 0 }
    }

    @Test
    fun twoHiddenPhotosAreUploadedAndGetDriveIds() = runBlocking {
        hidePhoto("p1", byteArrayOf(1, 2, 3))
        hidePhoto("p2", byteArrayOf(4, 5))
        backUp()
        val ids = files.getAllFiles().associate { it.id to it.backupId }
        val stored = server.files().associateBy { it.id }
        assertEquals(2, stored.size)
        assertArrayEquals(byteArrayOf(1, 2, 3), stored.getValue(ids.getValue("p1")!!).content)
        assertArrayEquals(byteArrayOf(4, 5), stored.getValue(ids.getValue("p2")!!).content)
    }

    @Test
    fun fileDeletedLocallyIsRestoredFromTheDrive() = runBlocking {
        hidePhoto("p1", byteArrayOf(7, 8, 9))
        backUp()
        val row = files.getFileById("p1")!!
        File(DownloadMapper.toPhotoItem(row).encryptedPath).delete()
        files.deleteFile("p1")

        lifecycle.startRestore()
        waitFor { runBlocking { files.getAllFiles().any { it.backupId == row.backupId } } }
        val restored = files.getAllFiles().single { it.backupId == row.backupId }
        assertArrayEquals(byteArrayOf(7, 8, 9), File(DownloadMapper.toPhotoItem(restored).encryptedPath).readBytes())
    }

    @Test
    fun fullQuotaGivesTheStorageFullState() = runBlocking {
        server.setQuotaBytes(2)
        hidePhoto("p1", byteArrayOf(1, 2, 3))
        lifecycle.connectDrive(true)
        // The state is stored, then the screen's state follows: both are waited for.
        waitFor { prefs.getBackupState() == 2 && lifecycle.driveState.value == DriveScreenEvent.SignOutClick }
        assertNull(files.getFileById("p1")!!.backupId)
        assertTrue(server.files().isEmpty())
    }

    @Test
    fun disconnectSignsOut() = runBlocking {
        hidePhoto("p1", byteArrayOf(1))
        backUp()
        val vm = BackupDriveViewModel(app, manager, files, BackupDriveRepository(app), lifecycle, prefs)
        vm.backupToDrive(Robolectric.buildActivity(Activity::class.java).setup().get())
        waitFor { FirebaseAuth.getInstance().currentUser == null }
        assertFalse(lifecycle.isSignedIn())
        assertFalse(LocalGoogleAccount.isSignedIn(app))
        waitFor { runBlocking { files.getFileById("p1")!!.backupId.isNullOrEmpty() } }
    }
}
