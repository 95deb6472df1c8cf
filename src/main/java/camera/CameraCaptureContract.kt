package camera

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

/** Opens the app's system settings to grant the camera; answers 222 once it is granted. */
class CameraCaptureContract(private val context: Context) : ActivityResultContract<Void?, Int?>() {
    override fun createIntent(context: Context, input: Void?): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))

    override fun parseResult(resultCode: Int, intent: Intent?): Int? =
        if (CameraPermissions.isGranted(context)) 222 else resultCode
}
