/*
 * Exposes the video player view model key as a javax.inject Provider and checks that the module's
 * value is non-null before returning it.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.videoplayer;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class VideoPlayerKeyProvider implements Provider<String> {
  public static String resolveViewModelKey() {
    return (String) Preconditions.checkNotNullFromProvides(VideoPlayerKeyModule.provideViewModelKey());
  }

  @Override
  public String get() {
    return resolveViewModelKey();
  }
}
