package security

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import jsg.garvania.hidefile.common.adminpermission.AppDeviceAdmin

/** Turns prevent-uninstall off: the app stops being a device admin (AppDeviceAdmin clears the preference). */
object PreventUninstallHelper {
    fun disable(context: Context) {
        val policyManager = context.getSystemService(DevicePolicyManager::class.java)
        policyManager.removeActiveAdmin(ComponentName(context, AppDeviceAdmin::class.java))
    }
}
