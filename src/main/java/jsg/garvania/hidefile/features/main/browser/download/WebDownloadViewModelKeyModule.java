/*
 * Dagger module that adds the WebDownloadViewModel class name to Hilt's ViewModel key set, which
 * marks that ViewModel as one the Hilt factory can create.
 */
package jsg.garvania.hidefile.features.main.browser.download;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
public final class WebDownloadViewModelKeyModule {

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
        return "jsg.garvania.hidefile.features.main.browser.download.WebDownloadViewModel";
    }

    private WebDownloadViewModelKeyModule() {}
}
