/*
 * Yields the activity's default ViewModelProvider factory, read at each call rather than at
 * construction.
 */
package jsg.garvania.hidefile.features.lock

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryGetter(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {

    override fun invoke() = activity.defaultViewModelProviderFactory
}
