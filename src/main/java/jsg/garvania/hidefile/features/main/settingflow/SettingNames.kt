package jsg.garvania.hidefile.features.main.settingflow

import app.garvania.hidefile.dialog.CallbackDialog
import com.example.preference.AppPreferences
import jsg.garvania.hidefile.LockAppLifecycle

// Before the settings list starts an outside screen (device admin, fingerprint enrolment), the
// next return to the foreground must not lock the app.
internal fun LockAppLifecycle.setEnabled(skipNextLock: Boolean) = skipNextLock(skipNextLock)

// The fingerprint option's names for the two fingerprint preferences the settings list writes.
internal var AppPreferences.fingerprintEnabled: Boolean
    get() = isFirstSetupFingerprint
    set(value) = setFirstSetupFingerprint(value)
internal var AppPreferences.biometricEnabled: Boolean
    get() = isFingerPrintMode
    set(value) = setFingerPrintMode(value)

internal fun CallbackDialog.setCallback(callback: (Boolean) -> Unit) { this.callback = callback }
