/*
 * Forwards each call to the wrapped owner-producing function and returns whatever owner it gives,
 * without caching the result.
 */
package jsg.vaultcalculator.hidefile.features.main.browser.browser

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreOwnerProvider(private val fragmentProvider: () -> ViewModelStoreOwner) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return fragmentProvider()
    }
}
