package jsg.garvania.hidefile.features.main.settingflow.crookcapture;

import dagger.Provides;

public final class CrookCaptureViewModelNameModule {
  private CrookCaptureViewModelNameModule() {
  }

  @Provides
  public static String viewModelName() {
    return "jsg.garvania.hidefile.features.main.settingflow.crookcapture.CrookCaptureViewModel";
  }
}
