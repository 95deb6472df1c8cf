package jsg.garvania.hidefile.features.main.settingflow.backupdrive

// The remote-delete step's name for the lifecycle's Drive repository.
internal fun BackupFileLifecycle.driveRepository() = driveBackupRepository
