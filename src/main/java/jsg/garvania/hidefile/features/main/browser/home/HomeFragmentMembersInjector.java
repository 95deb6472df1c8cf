/*
 * Injects AppPreferences into a WebHomeFragment through a static helper that assigns its
 * appPreferences field directly.
 */
package jsg.garvania.hidefile.features.main.browser.home;

import jsg.vaultcalculator.hidefile.features.main.browser.home.WebHomeFragment;

import com.example.preference.AppPreferences;

import dagger.MembersInjector;

public abstract class HomeFragmentMembersInjector implements MembersInjector<WebHomeFragment> {
    public static void injectMembers(WebHomeFragment instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }

}
