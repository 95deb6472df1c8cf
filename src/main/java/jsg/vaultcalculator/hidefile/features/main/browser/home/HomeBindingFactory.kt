package jsg.vaultcalculator.hidefile.features.main.browser.home

import android.view.View
import jsg.vaultcalculator.hidefile.databinding.FragmentWebHomeBinding

internal object HomeBindingFactory : (View) -> FragmentWebHomeBinding {
    override fun invoke(view: View): FragmentWebHomeBinding {
        return FragmentWebHomeBinding.bind(view)
    }
}
