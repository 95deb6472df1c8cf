package camera

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera

/** Whether the device has a camera the lock screen can take a photo with. */
object CameraAvailability {
    @Suppress("DEPRECATION")
    fun isAvailable(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) &&
            Camera.getNumberOfCameras() > 0
}
