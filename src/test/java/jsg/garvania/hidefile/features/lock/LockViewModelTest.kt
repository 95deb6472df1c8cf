package jsg.garvania.hidefile.features.lock

import android.app.Application
import android.content.pm.PackageManager
import android.hardware.Camera
import app.dao.FileRepository
import app.vault.model.CaptureItem
import camera.CameraAvailability
import com.example.config.data.RemoteConfigDataSource
import com.example.preference.AppPreferences
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import jsg.garvania.hidefile.common.di.DatabaseModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import remoteconfig.RemoteConfigRepository
import java.io.File
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class LockViewModelTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    private val prefs = AppPreferences(app)
    private val viewModel = LockViewModel(
        app, prefs, RemoteConfigRepository(RemoteConfigDataSource(Moshi.Builder().build())),
        FileRepository(DatabaseModule.INSTANCE.provideHiddenFileDao(DatabaseModule.INSTANCE.provideHiddenFileDatabase(app)))
    )

    @Test
    fun intruderPhotoFromTheFrontCameraIsListedInThePreferences() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        assertTrue(CameraAvailability.isAvailable(app))

        viewModel.startCamera(app)
        viewModel.refreshPhotos()

        val list = Gson().fromJson(prefs.listPhotoIncognito, Array<CaptureItem>::class.java)
        assertEquals(1, list.size)
        assertTrue(File(list[0].path).exists())
        assertTrue(prefs.isCheckPhoto)
    }

    @Test
    fun wrongCountWithoutRecoveryMailWarnsAtTheConfiguredCount() {
        val events = mutableListOf<LockEvent>()
        val job = kotlinx.coroutines.GlobalScope.launchCollect(viewModel, events)
        repeat(10) { viewModel.onPasswordWrong() }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        job.cancel()
        // The defaults: a warning at 10 wrong PINs, the total 50 before the forgot-PIN dialog.
        assertEquals(LockEvent.ShowPasswordWrongCount(9), events[8])
        assertEquals(LockEvent.ShowWarningPasswordWrong(10, 50), events[9])
    }
}

private fun kotlinx.coroutines.CoroutineScope.launchCollect(vm: LockViewModel, into: MutableList<LockEvent>) =
    launch(kotlinx.coroutines.Dispatchers.Unconfined) { vm.passwordEvents.collect { into.add(it) } }
