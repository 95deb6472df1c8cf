/*
 * Component hook that injects a CrookCaptureFragment2; HiltTemplateStyles calls it once on attach.
 */
package jsg.garvania.hidefile.features.main.settingflow.crookcapture;

public interface CrookCaptureInjector {
  public void inject(CrookCaptureFragment2 fragment);

}
