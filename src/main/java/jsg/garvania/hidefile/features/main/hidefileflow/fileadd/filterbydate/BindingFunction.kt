/*
 * Adapts FragmentFileAddBinding.bind into a (View) -> binding function object, so a binding can be
 * built from an inflated root view.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate

import android.view.View
import app.binding.FragmentFileAddBinding

internal object BindingFunction : Function1<View, FragmentFileAddBinding> {
    override fun invoke(p0: View): FragmentFileAddBinding {
        return FragmentFileAddBinding.bind(p0)
    }
}
