package jsg.garvania.hidefile.features.main.mainflow.home;

import dagger.Provides;

public final class HomeKeyModule {

  private HomeKeyModule() {}

  @Provides
  public static String provideViewModelKey() {
    // This is a literal class name, so renaming the view model will not update it.
    return "jsg.garvania.hidefile.features.main.mainflow.home.HomeViewModel";
  }
}
