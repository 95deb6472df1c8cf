/*
 * Returns the same fragment it was built with on every call.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.videoplayer

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
