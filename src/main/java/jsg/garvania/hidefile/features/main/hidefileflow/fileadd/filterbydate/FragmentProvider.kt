/*
 * Wraps one fixed Fragment as a no-argument function that returns that instance on every call.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
