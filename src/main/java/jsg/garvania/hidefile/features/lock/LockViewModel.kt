package jsg.garvania.hidefile.features.lock

import android.app.Application
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.Camera
import androidx.lifecycle.viewModelScope
import app.dao.FileRepository
import app.entity.HiddenFile
import app.logging.DateUtils
import app.logging.StoragePaths
import app.vault.model.CaptureItem
import com.example.base.viewmodel.BaseViewModel
import com.example.preference.AppPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import jsg.garvania.hidefile.domain.data.PhotoType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigRepository
import java.io.File
import javax.inject.Inject

/**
 * The lock screen's state: counts wrong PINs and reports them as [LockEvent]s, takes the intruder
 * photo with the front camera and hides a photo taken from the keypad's camera key.
 */
@Suppress("DEPRECATION")
class LockViewModel @Inject constructor(
    private val app: Application,
    private val appPreferences: AppPreferences,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val fileRepository: FileRepository,
) : BaseViewModel(app) {

    private val events = MutableSharedFlow<LockEvent>(extraBufferCapacity = 8)
    val passwordEvents: SharedFlow<LockEvent> = events

    private var wrongCount = 0
    private var camera: Camera? = null

    fun onPasswordWrong() {
        wrongCount++
        val config = remoteConfigRepository.config().model
        val limit = config?.passwordWrongCount ?: 10
        val limitWithoutEmail = config?.passwordWrongCountWhenNotAddEmailRecovery ?: 50
        val hasEmail = appPreferences.emailRecoveryPassword.isNotEmpty()
        val event = when {
            hasEmail && wrongCount >= limit -> LockEvent.PasswordWarningEvent
            !hasEmail && wrongCount >= limitWithoutEmail -> LockEvent.ForgotPasswordEvent
            !hasEmail && wrongCount % limit == 0 ->
                LockEvent.ShowWarningPasswordWrong(wrongCount, limitWithoutEmail)
            else -> LockEvent.ShowPasswordWrongCount(wrongCount)
        }
        events.tryEmit(event)
    }

    /** Opens the front camera (else the first one) with a preview that nothing shows. */
    fun startCamera(context: Context) {
        if (camera != null) return
        try {
            var id = 0
            val info = Camera.CameraInfo()
            for (i in 0 until Camera.getNumberOfCameras()) {
                Camera.getCameraInfo(i, info)
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) id = i
            }
            camera = Camera.open(id).apply {
                setPreviewTexture(SurfaceTexture(0))
                startPreview()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Takes an intruder photo and adds it to the intruder list in the preferences. */
    fun refreshPhotos() {
        val camera = camera ?: return
        try {
            camera.takePicture(null, null) { data, cam ->
                savePhoto(data)
                try {
                    cam?.startPreview()
                } catch (ignored: Exception) {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun savePhoto(data: ByteArray) {
        val date = System.currentTimeMillis()
        val fileName = "crook_$date.jpg"
        val dir = app.getDir(CROOK_DIR, Context.MODE_PRIVATE)
        val file = File(dir, fileName)
        file.writeBytes(data)
        val type = object : TypeToken<ArrayList<CaptureItem>>() {}.type
        val raw = appPreferences.listPhotoIncognito
        val list: ArrayList<CaptureItem> =
            if (raw.isBlank()) arrayListOf() else Gson().fromJson(raw, type)
        val time = DateUtils.INSTANCE.formatDate(date, "HH:mm dd/MM/yyyy")
        list.add(CaptureItem(CROOK_DIR, fileName, file.absolutePath, time, time))
        appPreferences.listPhotoIncognito = Gson().toJson(list)
        appPreferences.setHasNewCrookPhoto(true)
        appPreferences.setTakePhotoHidden(true)
    }

    /**
     * Moves the photo the keypad's camera key just took (the newest file with the given name
     * prefix) into the vault's photos, with a row of its own named by the file's own id.
     */
    fun saveCapturedPhoto(fileName: String) {
        val taken = StoragePaths.INSTANCE.hiddenRootDir.listFiles()
            ?.filter { it.name.startsWith(fileName) }?.maxByOrNull { it.lastModified() } ?: return
        val id = taken.nameWithoutExtension.substringAfterLast('-')
        val file = File(StoragePaths.INSTANCE.photoDir.apply { mkdirs() }, taken.name)
        taken.renameTo(file)
        viewModelScope.launch {
            fileRepository.saveFile(
                HiddenFile(
                    id, "$id.jpg", File(StoragePaths.INSTANCE.publicDrameVikDir, "$id.jpg").path, file.absolutePath, PhotoType.typeId,
                    file.length(), System.currentTimeMillis().toString(), null, null, null
                )
            )
        }
    }

    override fun onCleared() {
        camera?.release()
        camera = null
        super.onCleared()
    }

    companion object {
        const val CROOK_DIR = "crook_capture"
    }
}
