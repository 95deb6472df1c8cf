/*
 * Binds an inflated navigation-drawer layout whose root is a NavigationView, exposing the close
 * icon and seven menu text views as typed final fields. bind checks the eight required children
 * one at a time in a fixed order and builds the binding only when all are present. Otherwise it
 * throws with the resource name of the first one not found. The root is held twice: as the private
 * rootView returned by getRoot and as the public navigationView field.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textview.MaterialTextView;

import dramevik.photovideolocker.hidephotovideo.R;

public final class NavigationMenuBinding implements ViewBinding {
    private final NavigationView rootView;

    public final AppCompatImageView closeMenuButton;

    /**
     * Same instance as rootView, public so callers can reach the drawer without calling getRoot.
     */
    public final NavigationView navigationView;

    public final MaterialTextView appAdsText;

    public final MaterialTextView appNameText;

    public final MaterialTextView changeLanguageText;

    public final MaterialTextView euConsentText;

    public final MaterialTextView privacyPolicyText;

    public final MaterialTextView rateAppText;

    public final MaterialTextView removeAdsText;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private NavigationMenuBinding(
            NavigationView rootView,
            AppCompatImageView closeMenuButton,
            NavigationView navigationView,
            MaterialTextView appAdsText,
            MaterialTextView appNameText,
            MaterialTextView changeLanguageText,
            MaterialTextView euConsentText,
            MaterialTextView privacyPolicyText,
            MaterialTextView rateAppText,
            MaterialTextView removeAdsText
    ) {
        this.rootView = rootView;
        this.closeMenuButton = closeMenuButton;
        this.navigationView = navigationView;
        this.appAdsText = appAdsText;
        this.appNameText = appNameText;
        this.changeLanguageText = changeLanguageText;
        this.euConsentText = euConsentText;
        this.privacyPolicyText = privacyPolicyText;
        this.rateAppText = rateAppText;
        this.removeAdsText = removeAdsText;
    }

    public static NavigationMenuBinding bind(View rootView) {
        // Updated before each lookup so that, when a check fails, it still holds the id that was
        // not found.
        int id;
        id = R.id.iv_close_menu;
        // findChildViewById searches the root's descendants and returns null when no view has the
        // id, which is what each following null check relies on.
        final AppCompatImageView closeMenuButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (closeMenuButton != null) {
            // The cast runs only after the close icon is found, so a missing icon is reported as a
            // missing view even if the root has the wrong type. A root that is not a
            // NavigationView throws ClassCastException here.
            final NavigationView navigationView = (NavigationView) rootView;
            id = R.id.tvAppAds;
            final MaterialTextView appAdsText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (appAdsText != null) {
                id = R.id.tv_app_name;
                final MaterialTextView appNameText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                if (appNameText != null) {
                    id = R.id.tvChangeLanguage;
                    final MaterialTextView changeLanguageText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                    if (changeLanguageText != null) {
                        id = R.id.tvEuConsent;
                        final MaterialTextView euConsentText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                        if (euConsentText != null) {
                            id = R.id.tvPrivacyPolicy;
                            final MaterialTextView privacyPolicyText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                            if (privacyPolicyText != null) {
                                id = R.id.tvRateApp;
                                final MaterialTextView rateAppText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                if (rateAppText != null) {
                                    id = R.id.tvRemoveAds;
                                    final MaterialTextView removeAdsText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (removeAdsText != null) {
                                        // Reached only when all eight lookups succeeded. The root
                                        // is passed both as rootView and as navigationView.
                                        return new NavigationMenuBinding(navigationView, closeMenuButton,
                                                navigationView, appAdsText, appNameText, changeLanguageText,
                                                euConsentText, privacyPolicyText, rateAppText, removeAdsText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name. For example, it ends in
        // tvEuConsent when that view is absent and the four lookups before it succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public NavigationView getRoot() {
        return rootView;
    }
}
