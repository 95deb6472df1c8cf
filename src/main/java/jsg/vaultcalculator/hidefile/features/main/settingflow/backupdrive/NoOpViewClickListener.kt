package jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive

import android.view.View

// Click handler that ignores the click.
internal object NoOpViewClickListener : (View) -> Unit {
    override fun invoke(view: View) {
    }
}
