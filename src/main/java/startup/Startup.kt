package startup

import android.content.Context
import app.permission.PermissionHelper

/** The storage check the vault screens run before they touch the vault folders. */
object Startup {
    fun checkPermission(context: Context) = PermissionHelper.hasStoragePermission(context)
}
