/*
 * Turns lock events from the password flow into visible responses on LockActivity: error text
 * under the password field, one of several dialogs, or a jump to EmailVerifyActivity. It is the
 * collector used by collectPasswordState, so it runs on the activity's lifecycle-bound coroutine
 * and reads the activity's binding, countdown timer and preferences directly. No branch sends
 * anything back into the flow.
 */
package jsg.garvania.hidefile.features.lock

import android.content.Intent
import app.garvania.hidefile.dialog.ForgotPasswordDialog
import app.garvania.hidefile.dialog.PasswordSuccessDialog
import app.garvania.hidefile.dialog.PasswordWrongFingerprintDialog
import app.garvania.hidefile.dialog.PasswordWrongWarningDialog
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.features.emailverify.EmailVerifyActivity
import kotlinx.coroutines.flow.FlowCollector

class PasswordStateHandler(
    private val activity: LockActivity,
) : FlowCollector<LockEvent> {

    override suspend fun emit(state: LockEvent) {
        when (state) {
            is LockEvent.PasswordWrongEvent -> {
                activity.binding.tvPwdError.text = activity.getString(R.string.lock_message_pwd_error)
                // Cancelling before starting restarts countDownTimer from its full duration, so a
                // repeated wrong entry does not leave an earlier run going.
                activity.countDownTimer.cancel()
                activity.countDownTimer.start()
            }

            is LockEvent.ShowPasswordWrongCount -> {
                // For a count of 3 the text is the error string, a colon, then 3 and the times
                // label.
                activity.binding.tvPwdError.text =
                    "${activity.getString(R.string.lock_message_pwd_error)}: ${state.count} ${activity.getString(R.string.crook_capture_label_times)}"
                activity.countDownTimer.cancel()
                activity.countDownTimer.start()
            }

            is LockEvent.ShowPasswordPopupEvent -> {
                val popup = PasswordSuccessDialog.newInstance(R.string.lock_message_show_password, true)
                popup.show(activity.supportFragmentManager, PasswordSuccessDialog::class.java.name)
            }

            is LockEvent.ShowWarningPasswordWrong -> {
                // The fingerprint dialog, which gets only totalCount, is chosen only when no
                // recovery email is stored and fingerprint mode is on; any other combination shows
                // the warning dialog with both counts.
                if (activity.appPreferences.emailRecoveryPassword.isEmpty() && activity.appPreferences.isFingerPrintMode) {
                    PasswordWrongFingerprintDialog.newInstance(state.totalCount)
                        .show(activity.supportFragmentManager, PasswordWrongFingerprintDialog::class.java.name)
                } else {
                    PasswordWrongWarningDialog
                        .newInstance(state.count, state.totalCount)
                        .show(activity.supportFragmentManager, PasswordWrongWarningDialog::class.java.name)
                }
            }

            is LockEvent.PasswordWarningEvent -> {
                val intent = Intent(activity, EmailVerifyActivity::class.java)
                activity.startActivity(intent)
            }

            is LockEvent.ForgotPasswordEvent -> {
                ForgotPasswordDialog()
                    .show(activity.supportFragmentManager, ForgotPasswordDialog::class.java.name)
            }
        }
    }
}
