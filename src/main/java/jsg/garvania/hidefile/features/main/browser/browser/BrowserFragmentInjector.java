/*
 * Contract through which the fragment component fills a BrowserFragment's fields.
 */
package jsg.garvania.hidefile.features.main.browser.browser;

import jsg.vaultcalculator.hidefile.features.main.browser.browser.BrowserFragment;

public interface BrowserFragmentInjector {

  void inject(BrowserFragment browserFragment);
}
