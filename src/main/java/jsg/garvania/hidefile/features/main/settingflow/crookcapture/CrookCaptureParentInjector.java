package jsg.garvania.hidefile.features.main.settingflow.crookcapture;

public interface CrookCaptureParentInjector {
  public void inject(CrookCaptureFragment fragment);

}
