package jsg.garvania.hidefile.features.main.browser.download;

/**
 * Injection entry point for VideoDownloadFragment, reached from HiltLayoutFragment.injectFragment.
 */
public interface DownloadActivityInjector {

    void inject(VideoDownloadFragment fragment);
}
