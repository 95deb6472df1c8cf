/*
 * Applies a confirm dialog's answer to the backup fragment's file lifecycle: a yes marks it
 * confirmed and then continues, and a no first calls o4.f_2.m with the dialog's activity, then
 * reports the decline.
 */
package jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive

import app.garvania.hidefile.dialog.ConfirmDialogFragment

internal class ConfirmDialogAction(
    private val confirmed: Boolean,
    private val fragment: BackupDriveFragment,
    private val dialog: ConfirmDialogFragment
) : () -> Unit {
    fun runConfirmAction() {
        if (confirmed) {
            fragment.getBackupFileLifecycle().setConfirmed(true)
            fragment.getBackupFileLifecycle().onConfirmed()
        } else {
            o4.f_2.m(dialog.requireActivity(), true)
            fragment.getBackupFileLifecycle().onDeclined()
        }
    }

    override fun invoke() {
        runConfirmAction()
    }
}
