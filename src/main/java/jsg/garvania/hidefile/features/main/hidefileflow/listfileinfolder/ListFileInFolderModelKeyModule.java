/*
 * Dagger module that adds one view model class name to the set qualified by
 * HiltViewModelMap.KeySet; Hilt's fragment factory checks that set before building a view model
 * itself.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.listfileinfolder;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
public final class ListFileInFolderModelKeyModule {
    /**
     * Private; the module is only used through its static provider method.
     */
    private ListFileInFolderModelKeyModule() {
    }

    /**
     * Provides the view model's class name, used as its key.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
        return "jsg.vaultcalculator.hidefile.features.main.hidefileflow.listfileinfolder.ListFileInFolderViewModel";
    }
}
