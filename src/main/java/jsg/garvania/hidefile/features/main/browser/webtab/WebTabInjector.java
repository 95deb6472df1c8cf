/*
 * Injection entry point that WebTabBaseFragment casts its component to when injecting a
 * WebTabFragment.
 */
package jsg.garvania.hidefile.features.main.browser.webtab;

import jsg.vaultcalculator.hidefile.features.main.browser.webtab.WebTabFragment;

public interface WebTabInjector {
   void inject(WebTabFragment fragment);
}
