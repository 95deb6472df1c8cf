/*
 * Turns an already inflated introduction item view into its generated binding, used as a plain
 * function object.
 */
package jsg.vaultcalculator.hidefile.features.intro

import android.view.View

import app.binding.ItemIntroductionBinding

internal object BindingFunction : (View) -> ItemIntroductionBinding {

    override fun invoke(view: View): ItemIntroductionBinding =
        ItemIntroductionBinding.bind(view)
}
