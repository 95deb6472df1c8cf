/*
 * Forwards each invoke to the given function, returning whatever ViewModelStoreOwner it produces,
 * uncached.
 */
package jsg.garvania.hidefile.features.main.settingflow.iconcamouflage

import androidx.lifecycle.ViewModelStoreOwner

class ParentViewModelOwnerProvider(val owner:() -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
   override fun invoke(): ViewModelStoreOwner {
      return owner()
   }

}
