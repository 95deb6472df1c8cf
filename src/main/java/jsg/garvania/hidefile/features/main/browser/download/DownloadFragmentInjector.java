/*
 * Injection entry point that supplies the members of a VideoPlayerFragment.
 */
package jsg.garvania.hidefile.features.main.browser.download;

public interface DownloadFragmentInjector {

    void inject(VideoPlayerFragment fragment);
}
