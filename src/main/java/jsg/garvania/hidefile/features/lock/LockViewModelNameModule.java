package jsg.garvania.hidefile.features.lock;

import dagger.Provides;

public final class LockViewModelNameModule {
    @Provides
    public static String provideLockViewModelName() {
        // Returns LockViewModel's fully qualified class name as a plain string.
        return "jsg.garvania.hidefile.features.lock.LockViewModel";
    }

    /**
     * Private constructor, so the class is never instantiated.
     */
    private LockViewModelNameModule() {
    }
}
