/*
 * Returns the same fragment given at construction on every invoke.
 */
package jsg.garvania.hidefile.features.main.settingflow.iconcamouflage

import androidx.fragment.app.Fragment

class ViewModelOwnerProvider(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}
