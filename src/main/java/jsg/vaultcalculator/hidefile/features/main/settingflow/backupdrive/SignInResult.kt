package jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive

// The signed-in account's e-mail, as BackupDriveManager.signInWithGoogle returns it.
data class SignInResult(val email: String)
