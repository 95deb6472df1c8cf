/*
 * Returns the fragment passed in at construction, unchanged, on every call.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = this.fragment
}
