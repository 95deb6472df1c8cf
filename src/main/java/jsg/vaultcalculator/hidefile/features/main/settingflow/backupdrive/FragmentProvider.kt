package jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive

import androidx.fragment.app.Fragment

/**
 * Function object that always returns the fragment it was built with.
 */
class FragmentProvider(private val host: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return host
    }
}
