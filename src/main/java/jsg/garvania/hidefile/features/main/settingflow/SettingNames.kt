package jsg.garvania.hidefile.features.main.settingflow

import jsg.garvania.hidefile.LockAppLifecycle

// Before the settings list starts an outside screen (device admin, fingerprint enrolment), the
// next return to the foreground must not lock the app.
internal fun LockAppLifecycle.setEnabled(skipNextLock: Boolean) = skipNextLock(skipNextLock)
