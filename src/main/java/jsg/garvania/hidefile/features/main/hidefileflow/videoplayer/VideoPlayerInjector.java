/*
 * Interface the fragment component is cast to so that BaseVideoPlayerFragment can inject a
 * VideoPlayerFragment.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.videoplayer;

public interface VideoPlayerInjector {
  void inject(VideoPlayerFragment unsafeCastToGenerated);
}
