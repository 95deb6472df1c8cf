/*
 * A function object that returns the activity's view model store, read again on each call.
 */
package jsg.vaultcalculator.hidefile.features.splash

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity): () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
