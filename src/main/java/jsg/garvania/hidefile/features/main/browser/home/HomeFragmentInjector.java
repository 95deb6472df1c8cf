/*
 * Component entry point that BaseHomeFragment.inject casts to and uses on WebHomeFragment.
 */
package jsg.garvania.hidefile.features.main.browser.home;

import jsg.vaultcalculator.hidefile.features.main.browser.home.WebHomeFragment;

public interface HomeFragmentInjector {
  void injectFragment(WebHomeFragment webHomeFragment);
}
