/*
 * Callback that lets the generated component inject a NetworkRequiredBottomSheet's dependencies.
 */
package jsg.garvania.hidefile.features.splash;

import jsg.vaultcalculator.hidefile.features.splash.NetworkRequiredBottomSheet;

public interface FragmentInjector {
   void injectFragment(NetworkRequiredBottomSheet fragment);
}
