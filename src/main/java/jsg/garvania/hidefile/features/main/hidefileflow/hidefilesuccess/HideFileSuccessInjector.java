package jsg.garvania.hidefile.features.main.hidefileflow.hidefilesuccess;

public interface HideFileSuccessInjector {
  void inject(HideFileSuccessFragment fragment);
}
