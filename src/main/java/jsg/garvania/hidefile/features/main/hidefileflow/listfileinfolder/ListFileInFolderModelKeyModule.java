package jsg.garvania.hidefile.features.main.hidefileflow.listfileinfolder;

import dagger.Provides;

public final class ListFileInFolderModelKeyModule {
    private ListFileInFolderModelKeyModule() {
    }

    /**
     * Provides the view model's class name, used as its key.
     */
    @Provides
    public static String provideViewModelKey() {
        return "jsg.garvania.hidefile.features.main.hidefileflow.listfileinfolder.ListFileInFolderViewModel";
    }
}
