/*
 * Writes a lock lifecycle into a file-add fragment's field through a static helper that needs no
 * instance.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate;

import jsg.vaultcalculator.hidefile.features.main.hidefileflow.fileadd.filterbydate.BaseFileAddFragment;
import dagger.MembersInjector;

import jsg.garvania.hidefile.LockAppLifecycle;

public abstract class LifecycleInjector implements MembersInjector {
    // Sets the fragment's lock lifecycle field.
    public static void injectLifecycle(BaseFileAddFragment fragment, LockAppLifecycle lifecycle) {
        // There is no null check, so a null lifecycle is stored unchanged.
        fragment.lockAppLifecycle = lifecycle;
    }
}
