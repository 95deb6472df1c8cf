/*
 * Component hook that HiltCrookCaptureFragment calls once on attach to inject a
 * CrookCaptureFragment's fields.
 */
package jsg.garvania.hidefile.features.main.settingflow.crookcapture;

import jsg.vaultcalculator.hidefile.features.main.settingflow.crookcapture.CrookCaptureFragment;
public interface CrookCaptureParentInjector {
  public void inject(CrookCaptureFragment fragment);

}
