package jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden

import android.view.View
import databinding.FragmentOtherFileBinding

internal object OtherFileBindingFunction : Function1<View, FragmentOtherFileBinding> {
    override fun invoke(p1: View): FragmentOtherFileBinding = FragmentOtherFileBinding.bind(p1)
}
