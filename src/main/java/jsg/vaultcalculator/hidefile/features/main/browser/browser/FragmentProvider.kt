/*
 * Wraps a fragment in a no-argument function that returns that same fragment instance.
 */
package jsg.vaultcalculator.hidefile.features.main.browser.browser

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentProvider(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
