/*
 * Declares the injection entry point that fills a BaseMediaHiddenFragment's dependencies from
 * Hilt.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.mediahidden;

import jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden.BaseMediaHiddenFragment;

public interface MediaHiddenFragmentInjector {
    void inject(BaseMediaHiddenFragment fragment);
}
