/*
 * Delegates to the wrapped producer on every call, so no owner is cached here.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden

import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProvider(private val producer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = this.producer.invoke()
}
