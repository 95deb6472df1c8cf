/*
 * Injection entry point that supplies the members of a VideoDownloadFragment.
 */
package jsg.garvania.hidefile.features.main.browser.download;

import jsg.vaultcalculator.hidefile.features.main.browser.download.VideoDownloadFragment;

public interface DownloadActivityInjector {

    void inject(VideoDownloadFragment fragment);
}
