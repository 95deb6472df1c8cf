/*
 * Wraps the generated binding's static bind call in a function object that turns an already
 * inflated root view into its typed binding.
 */
package jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive

import android.view.View
import app.binding.BackupBinding as FragmentBackupDriveBinding

// Binds the backup drive fragment's root view.
internal object BackupDriveBinder : (View) -> FragmentBackupDriveBinding {
    override fun invoke(view: View): FragmentBackupDriveBinding {
        return FragmentBackupDriveBinding.bind(view)
    }
}
