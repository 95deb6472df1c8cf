/*
 * Device admin receiver that mirrors its admin state into preferences. preventRemoveApp becomes
 * true when admin is enabled and false when it is disabled.
 */
package jsg.garvania.hidefile.common.adminpermission

import android.app.admin.DeviceAdminReceiver
import android.content.Context
import android.content.Intent
import com.example.preference.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AppDeviceAdmin : Hilt_AppDeviceAdmin() {

    @Inject
    lateinit var appPreferences: AppPreferences

    override fun onDisabled(context: Context, intent: Intent) {
        super.onDisabled(context, intent)
        // The receiver's super call runs before the flag is written, and Hilt has injected
        // appPreferences before either callback runs.
        appPreferences.preventRemoveApp = false
    }

    override fun onEnabled(context: Context, intent: Intent) {
        super.onEnabled(context, intent)
        appPreferences.preventRemoveApp = true
    }
}
