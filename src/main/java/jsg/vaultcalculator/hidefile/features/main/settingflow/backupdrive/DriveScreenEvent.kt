/*
 * Closed set of user actions the backup drive screen can emit, each a stateless singleton, so a
 * when over DriveScreenEvent can be exhaustive without an else branch.
 */
package jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive

sealed class DriveScreenEvent {
    object ExportClick          : DriveScreenEvent()
    object ImportClick          : DriveScreenEvent()
    object SignInClick          : DriveScreenEvent()
    object SignOutClick         : DriveScreenEvent()
    object ConnectClick         : DriveScreenEvent()
    object DisconnectClick      : DriveScreenEvent()
    object BackupNowClick       : DriveScreenEvent()
    object RestoreClick         : DriveScreenEvent()
    object DismissClick         : DriveScreenEvent()
}
