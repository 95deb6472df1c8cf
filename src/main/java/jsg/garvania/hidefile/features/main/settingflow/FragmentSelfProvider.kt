/*
 * Returns the same fragment it was constructed with on every call.
 */
package jsg.garvania.hidefile.features.main.settingflow

import androidx.fragment.app.Fragment

private class FragmentSelfProvider(
    private val fragment: Fragment,
) : (() -> Fragment) {
    override fun invoke() = fragment
}
