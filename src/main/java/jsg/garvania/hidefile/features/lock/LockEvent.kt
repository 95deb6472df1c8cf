package jsg.garvania.hidefile.features.lock

/** What the lock screen's view model reports to [PasswordStateHandler]. */
sealed class LockEvent {
    object PasswordWrongEvent : LockEvent()
    data class ShowPasswordWrongCount(val count: Int) : LockEvent()
    object ShowPasswordPopupEvent : LockEvent()
    data class ShowWarningPasswordWrong(val count: Int, val totalCount: Int) : LockEvent()
    object PasswordWarningEvent : LockEvent()
    object ForgotPasswordEvent : LockEvent()
}
