/*
 * Static setters that each assign one dependency directly to a BrowserFragment field, without null
 * checks.
 */
package jsg.garvania.hidefile.features.main.browser.browser;

import jsg.vaultcalculator.hidefile.features.main.browser.browser.BrowserFragment;

import com.example.preference.AppPreferences;

import dagger.MembersInjector;

import jsg.garvania.hidefile.LockAppLifecycle;

public abstract class BrowserFragmentMembersInjector implements MembersInjector<BrowserFragment> {

    public static void injectPreferences(BrowserFragment instance, AppPreferences preferences) {
        instance.appPreferences = preferences;
    }

    public static void injectLifecycle(BrowserFragment instance, LockAppLifecycle lifecycle) {
        instance.lockAppLifecycle = lifecycle;
    }

    /**
     * Stores the tab-state lifecycle object in saveWebTabStateLifecycle; calling a setter again
     * simply overwrites the field.
     */
    public static void injectSaveTabState(BrowserFragment instance, SaveWebTabStateLifecycle saveTabState) {
        instance.saveWebTabStateLifecycle = saveTabState;
    }
}
