/*
 * One-off outcomes the view model emits: password saved, or confirmation mismatch.
 */
package jsg.garvania.hidefile.features.passwordsetting

sealed class PasswordSettingEvent {
    object PasswordSaved : PasswordSettingEvent()
    object PasswordMismatch : PasswordSettingEvent()
}
