/*
 * Returns the activity's view model store on each call, so view models kept there are scoped to
 * that activity.
 */
package jsg.vaultcalculator.hidefile.features.intro

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
