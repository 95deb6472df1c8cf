/*
 * Stateless function that binds an already inflated view to BrowserBinding, usable wherever a
 * View-to-binding function is expected.
 */
package jsg.vaultcalculator.hidefile.features.main.browser.browser

import android.view.View
import app.binding.BrowserBinding as FragmentWebBrowserBinding

internal object WebBrowserBindingFunction : Function1<View, FragmentWebBrowserBinding> {
    override fun invoke(view: View): FragmentWebBrowserBinding {
        return FragmentWebBrowserBinding.bind(view)
    }
}
