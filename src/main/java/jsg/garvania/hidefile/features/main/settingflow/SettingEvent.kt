/*
 * Defines the closed set of settings-flow events, each a stateless singleton implementing Event,
 * so handlers compare them by identity.
 */
package jsg.garvania.hidefile.features.main.settingflow

import event.Event

/**
 * Sealed, so every subtype lives in this file and a when expression over SettingEvent must cover
 * each one.
 */
sealed class SettingEvent : Event {
    object Back : SettingEvent()
    object OpenSecurity : SettingEvent()
    object OpenBackup : SettingEvent()
    object OpenTheme : SettingEvent()
    object OpenLanguage : SettingEvent()
    object OpenFeedback : SettingEvent()
    object OpenPrivacyPolicy : SettingEvent()
    object ShareApp : SettingEvent()
    object RateApp : SettingEvent()
    object Exit : SettingEvent()
    object OpenSetting : SettingEvent()
    object OpenCrookCapture : SettingEvent()
    object OpenCrookCaptureDetail : SettingEvent()
    object OpenIconCamouflage : SettingEvent()
    object OpenPasswordChange : SettingEvent()
    object OpenEmailRecoveryPassword : SettingEvent()
    object OpenBackupDrive : SettingEvent()
    object OpenBackupGoogleLogin : SettingEvent()
    object BackupEnabled : SettingEvent()
    object OpenFolderMode : SettingEvent()
}
