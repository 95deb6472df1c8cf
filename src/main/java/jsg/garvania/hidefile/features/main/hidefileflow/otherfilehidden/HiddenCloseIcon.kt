/*
 * Suspends for 500 milliseconds, then swaps the fragment's email-setting icon to the hidden-close
 * drawable, so it must be called from a coroutine.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden

import jsg.vaultcalculator.hidefile.features.main.hidefileflow.otherfilehidden.OtherFileFragment
import dramevik.photovideolocker.hidephotovideo.R
import kotlinx.coroutines.delay

internal suspend fun OtherFileFragment.showHiddenCloseIcon() {
    delay(500)
    binding.includeEmailSetting.ivEmailSetting.setImageResource(R.drawable.ic_hidden_close)
}
