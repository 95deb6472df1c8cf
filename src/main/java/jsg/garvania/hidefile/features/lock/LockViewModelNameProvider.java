/*
 * Provider that returns the LockViewModel key-set name, throwing NullPointerException if the
 * module ever returned null.
 */
package jsg.garvania.hidefile.features.lock;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LockViewModelNameProvider implements Provider<String> {
    public static String getLockViewModelName() {
        return Preconditions.checkNotNullFromProvides(LockViewModelNameModule.provideLockViewModelName());
    }

    @Override
    public String get() {
        return getLockViewModelName();
    }
}
