package jsg.garvania.hidefile.features.main.subsription

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    /**
     * The activity owns this store and keeps it across configuration changes.
     * Reads the activity's store on each call instead of holding one.
     */
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
