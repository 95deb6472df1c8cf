/*
 * Dagger module that adds one view model class name to the set qualified by
 * HiltViewModelMap.KeySet, where Hilt's factory looks up which view models it builds.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.fileaddview;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
public final class FileAddViewModelKeyModule {
    /**
     * Private so the module is never instantiated; only its static method is used.
     */
    private FileAddViewModelKeyModule() {
    }

    /**
     * Provides the view model's class name, used as its key.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
        return "jsg.garvania.hidefile.features.main.hidefileflow.fileaddview.BaseFileAddViewViewModel";
    }
}
