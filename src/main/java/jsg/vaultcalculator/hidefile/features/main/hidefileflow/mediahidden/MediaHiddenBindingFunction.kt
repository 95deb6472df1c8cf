/*
 * Function object that binds an existing view to FragmentBaseMediaHiddenBinding, for any place
 * that expects a view-to-binding mapper.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden

import android.view.View
import jsg.vaultcalculator.hidefile.databinding.FragmentBaseMediaHiddenBinding

internal object MediaHiddenBindingFunction : (View) -> FragmentBaseMediaHiddenBinding {
    override fun invoke(view: View): FragmentBaseMediaHiddenBinding = FragmentBaseMediaHiddenBinding.bind(view)
}
