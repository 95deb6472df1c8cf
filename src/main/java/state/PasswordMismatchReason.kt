package state

import dramevik.photovideolocker.hidephotovideo.R

/** The message the set-PIN screen shows for each step of entering the PIN twice. */
enum class PasswordMismatchReason(private val message: Int) {
    SETUP_PASSWORD(R.string.password_setting_setup),
    FIRST(R.string.password_setting_enter),
    PASSWORD_CONFIRM(R.string.password_setting_confirm),
    PASSWORD_NOT_THE_SAME_FIRST(R.string.password_setting_not_same),
    PASSWORD_NOT_THE_SAME_SECOND(R.string.password_setting_not_same_again);

    fun messageResId(): Int = message
}
