/*
 * Picks the view model factory: the lazily resolved owner's default factory if it offers one,
 * otherwise the given fragment's default factory.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.videoplayer

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // A null from run, meaning the owner lacks a default factory, falls through to the
        // fragment's factory.
        return lazy.value.run {
                if (this is HasDefaultViewModelProviderFactory){
                    defaultViewModelProviderFactory
                }else null
            } ?: fragment.defaultViewModelProviderFactory
    }
}
