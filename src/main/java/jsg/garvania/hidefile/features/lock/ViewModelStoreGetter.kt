/*
 * Returns the activity's ViewModelStore on each call, for use as a lazy store supplier.
 */
package jsg.garvania.hidefile.features.lock

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {

    override fun invoke() = activity.viewModelStore
}
