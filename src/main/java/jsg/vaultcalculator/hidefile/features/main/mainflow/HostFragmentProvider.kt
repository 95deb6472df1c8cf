/*
 * Hands back the same stored fragment on every invocation.
 */
package jsg.vaultcalculator.hidefile.features.main.mainflow

import androidx.fragment.app.Fragment

class HostFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
