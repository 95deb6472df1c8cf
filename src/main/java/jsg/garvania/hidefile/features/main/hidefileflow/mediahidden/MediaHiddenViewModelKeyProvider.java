package jsg.garvania.hidefile.features.main.hidefileflow.mediahidden;

import javax.inject.Provider;

public final class MediaHiddenViewModelKeyProvider implements Provider {
  @Override
  public String get() {
    return resolveViewModelKey();
  }

  public static String resolveViewModelKey() {
    return (String) i9.b_2.c(MediaHiddenViewModelKeyModule.provideViewModelKey());
  }
}
