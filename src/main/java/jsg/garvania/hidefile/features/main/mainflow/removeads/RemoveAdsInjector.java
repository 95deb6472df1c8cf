/*
 * Declares the single call the fragment component must offer to inject a RemoveAdsFragment.
 */
package jsg.garvania.hidefile.features.main.mainflow.removeads;

import jsg.vaultcalculator.hidefile.features.main.mainflow.removeads.RemoveAdsFragment;

public interface RemoveAdsInjector {
    void inject(RemoveAdsFragment fragment);
}
