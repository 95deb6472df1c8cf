package jsg.garvania.hidefile.features.main.settingflow.crookcapture

import android.view.View

/**
 * One shared instance, reused wherever a click must be taken without action.
 */
internal object NoOpClickListener : (View) -> Unit {
    override fun invoke(p1: View) {
        // Does nothing; only consumes clicks on the root view.
    }
}
