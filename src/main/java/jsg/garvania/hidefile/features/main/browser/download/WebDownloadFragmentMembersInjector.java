/*
 * Holds a static setter that places an AppPreferences instance into a VideoDownloadFragment's
 * appPreferences field, for use when that fragment's members are injected.
 */
package jsg.garvania.hidefile.features.main.browser.download;

import com.example.preference.AppPreferences;
import jsg.vaultcalculator.hidefile.features.main.browser.download.VideoDownloadFragment;

import dagger.MembersInjector;

public abstract class WebDownloadFragmentMembersInjector implements MembersInjector {

    public static void injectPreferences(VideoDownloadFragment fragment, AppPreferences preferences) {
        fragment.appPreferences = preferences;
    }
}
