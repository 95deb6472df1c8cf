/*
 * Lets the component inject the fields of a HideFileSuccessFragment, as
 * HideFileSuccessHiltFragment.injectOnce does.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.hidefilesuccess;

import jsg.vaultcalculator.hidefile.features.main.hidefileflow.hidefilesuccess.HideFileSuccessFragment;

public interface HideFileSuccessInjector {
  void inject(HideFileSuccessFragment fragment);
}
