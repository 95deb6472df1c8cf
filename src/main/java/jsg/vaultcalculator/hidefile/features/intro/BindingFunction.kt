package jsg.vaultcalculator.hidefile.features.intro

import android.view.View

import jsg.vaultcalculator.hidefile.databinding.FragmentIntroductionBinding

/**
 * Binds to an already inflated view and does not inflate a new one.
 */
internal object BindingFunction : (View) -> FragmentIntroductionBinding {

    override fun invoke(view: View): FragmentIntroductionBinding =
        FragmentIntroductionBinding.bind(view)
}
