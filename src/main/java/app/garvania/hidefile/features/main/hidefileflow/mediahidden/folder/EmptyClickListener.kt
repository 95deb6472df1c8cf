package app.garvania.hidefile.features.main.hidefileflow.mediahidden.folder

import android.view.View

internal object EmptyClickListener : (View) -> Unit {
    // Consumes the click without any action
    override fun invoke(view: View) {}
}
