package jsg.vaultcalculator.hidefile.features.main.hidefileflow.otherfilehidden;

import dagger.Provides;

public final class OtherFileViewModelNameModule  {
  private OtherFileViewModelNameModule() {
  }

  @Provides
  public static String provideViewModelName() {
    return "jsg.vaultcalculator.hidefile.features.main.hidefileflow.otherfilehidden.OtherFileViewModel";
  }
}
