/*
 * Turns an option code into changes to the settings screen's fingerprint switch and stored
 * preferences. Code 0 unchecks the switch and shows a centred toast. Code 1 unchecks it and opens
 * a callback dialog, and that dialog starts the launcher only on success. Code 2 checks the switch
 * and turns on both the fingerprint and biometric preferences. Any other code does nothing.
 */
package jsg.garvania.hidefile.features.main.settingflow

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import app.garvania.hidefile.dialog.CallbackDialog
import dramevik.photovideolocker.hidephotovideo.R

private class BiometricOptionSelector(
    private val fragment: SettingFragment,
    private val launcher: ActivityResultLauncher<Int>,
) : (Int) -> Unit {
    override fun invoke(option: Int) = handleOption(option)

    private fun handleOption(option: Int) {
        when (option) {
            // The switch is reset before the try block, so a failure while building, styling or
            // showing the toast is only logged and the switch still stays unchecked.
            0 -> {
                fragment.binding.switchFingerPrint.isChecked = false
                try {
                    val toast =
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.lock_message_can_not_use_finger_print), Toast.LENGTH_SHORT)
                    // Toast.view may be absent on newer Android versions; the centring is then
                    // skipped and the toast still shows, and the switch stays reset.
                    val group = toast.view as? LinearLayout
                    val messageTextView = group?.getChildAt(0) as? TextView
                    messageTextView?.gravity = Gravity.CENTER_HORIZONTAL
                    toast.show()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            1 -> {
                fragment.binding.switchFingerPrint.isChecked = false
                val dialog = CallbackDialog.newInstance()
                dialog.setCallback(FingerprintDialogCallback(fragment, launcher))
                dialog.show(fragment.childFragmentManager, CallbackDialog::class.java.name)
            }

            2 -> {
                fragment.binding.switchFingerPrint.isChecked = true
                // fingerprintEnabled is written only when it is currently false, while
                // biometricEnabled is written every time this branch runs.
                if (!fragment.appPreferences.fingerprintEnabled) {
                    fragment.appPreferences.fingerprintEnabled = true
                }
                fragment.appPreferences.biometricEnabled = true
            }

            else -> {}
        }
    }
}
