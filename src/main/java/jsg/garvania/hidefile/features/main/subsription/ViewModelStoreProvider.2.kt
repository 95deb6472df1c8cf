package jsg.garvania.hidefile.features.main.subsription

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    /**
     * Reads the activity's store on each call instead of holding one.
     */
    override fun invoke(): ViewModelStore = activity.getViewModelStore()
}
