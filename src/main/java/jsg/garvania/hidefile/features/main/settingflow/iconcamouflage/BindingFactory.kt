/*
 * Turns an already inflated view into its generated IconSelectBinding by delegating to the
 * binding's static bind method.
 */
package jsg.garvania.hidefile.features.main.settingflow.iconcamouflage

import android.view.View
import app.binding.IconSelectBinding as FragmentIconCamouflageBinding

internal object BindingFactory:(View) -> FragmentIconCamouflageBinding {
    override fun invoke(view: View): FragmentIconCamouflageBinding {
        return FragmentIconCamouflageBinding.bind(view)
    }

}
