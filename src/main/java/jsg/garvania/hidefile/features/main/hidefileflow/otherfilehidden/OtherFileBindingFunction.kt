/*
 * Binds an already inflated root view to the generated view binding type; it inflates nothing
 * itself.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden

import android.view.View
import app.binding.FileListBinding2 as FragmentOtherFileBinding

internal object OtherFileBindingFunction : Function1<View, FragmentOtherFileBinding> {
    override fun invoke(p1: View): FragmentOtherFileBinding = FragmentOtherFileBinding.bind(p1)
}
