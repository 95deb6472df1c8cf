/*
 * Adds LockViewModel's fully qualified class name to Hilt's ViewModel key set, marking it as a
 * ViewModel Hilt can create.
 */
package jsg.garvania.hidefile.features.lock;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
public final class LockViewModelNameModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideLockViewModelName() {
        return "jsg.garvania.hidefile.features.lock.LockViewModel";
    }

    /**
     * Private: only the static method is used.
     */
    private LockViewModelNameModule() {
    }
}
