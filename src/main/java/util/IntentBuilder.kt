package util

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import jsg.garvania.hidefile.common.adminpermission.AppDeviceAdmin

/** The system's request to make [AppDeviceAdmin] a device admin (prevent uninstall). */
object IntentBuilder {
    fun createIntent(context: Context): Intent =
        Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
            .putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, ComponentName(context, AppDeviceAdmin::class.java))
}
