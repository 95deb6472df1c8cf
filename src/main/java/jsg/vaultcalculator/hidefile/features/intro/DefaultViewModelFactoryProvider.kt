/*
 * Hands out the activity's default view model factory, read at each call rather than when this
 * object is built.
 */
package jsg.vaultcalculator.hidefile.features.intro

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
