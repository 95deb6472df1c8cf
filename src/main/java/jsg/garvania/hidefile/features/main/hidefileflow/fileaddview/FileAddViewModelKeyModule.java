package jsg.garvania.hidefile.features.main.hidefileflow.fileaddview;

import dagger.Provides;

public final class FileAddViewModelKeyModule {
    private FileAddViewModelKeyModule() {
    }

    /**
     * Provides the view model's class name, used as its key.
     */
    @Provides
    public static String provideViewModelKey() {
        return "jsg.garvania.hidefile.features.main.hidefileflow.fileaddview.BaseFileAddViewViewModel";
    }
}
