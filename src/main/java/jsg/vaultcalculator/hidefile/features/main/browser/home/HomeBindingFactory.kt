/*
 * Binds an already inflated view to BookmarkHistoryBinding, used here under the
 * FragmentWebHomeBinding alias, through its static bind.
 */
package jsg.vaultcalculator.hidefile.features.main.browser.home

import android.view.View
import app.binding.BookmarkHistoryBinding as FragmentWebHomeBinding

internal object HomeBindingFactory : (View) -> FragmentWebHomeBinding {
    override fun invoke(view: View): FragmentWebHomeBinding {
        return FragmentWebHomeBinding.bind(view)
    }
}
