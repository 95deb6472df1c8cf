/*
 * Sealed Drive sign-in state whose only case is Unauthorized.
 */
package jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive

sealed class DriveSignInStatus {
    object Unauthorized :
        DriveSignInStatus()
}
