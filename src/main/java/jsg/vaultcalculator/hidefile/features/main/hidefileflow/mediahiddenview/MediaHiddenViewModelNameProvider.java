/*
 * Supplies the view model name from MediaHiddenViewModule on each get(); checkNotNullFromProvides
 * throws NullPointerException if that method returns null.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahiddenview;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaHiddenViewModelNameProvider implements Provider<String> {

  public static String getViewModelName() {
    return Preconditions.checkNotNullFromProvides(MediaHiddenViewModule.provideViewModelName());
  }

    @Override
    public String get() {
        return getViewModelName();
    }

}
