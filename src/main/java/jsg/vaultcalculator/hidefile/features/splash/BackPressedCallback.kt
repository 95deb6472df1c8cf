/*
 * The callback is enabled from creation and its handler does nothing, so back presses are
 * consumed.
 */
package jsg.vaultcalculator.hidefile.features.splash

import androidx.activity.OnBackPressedCallback

class BackPressedCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // blocked
    }
}
