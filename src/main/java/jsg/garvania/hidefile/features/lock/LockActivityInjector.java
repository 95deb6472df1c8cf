/*
 * Contract the activity component implements so inject() can fill a LockActivity's fields.
 */
package jsg.garvania.hidefile.features.lock;

public interface LockActivityInjector {
    void inject(LockActivity lockActivity);
}
