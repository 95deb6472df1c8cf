package jsg.vaultcalculator.hidefile.features.main.hidefileflow.noteadd;

import dagger.Provides;

public final class NoteAddViewModelNameModule  {
  private NoteAddViewModelNameModule() {
  }

  @Provides
  public static String provideViewModelName() {
    return "jsg.vaultcalculator.hidefile.features.main.hidefileflow.noteadd.NoteAddViewModel";
  }
}
