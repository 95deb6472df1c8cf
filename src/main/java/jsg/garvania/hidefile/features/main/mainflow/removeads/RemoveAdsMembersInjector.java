/*
 * Assigns the fragment's inAppPurchase field directly from a static method, with no null check.
 * Whatever value is passed, null included, is stored, and a later call overwrites it.
 */
package jsg.garvania.hidefile.features.main.mainflow.removeads;

import jsg.vaultcalculator.hidefile.features.main.mainflow.removeads.RemoveAdsFragment;
import dagger.MembersInjector;

import app.billing.InAppPurchase;

public abstract class RemoveAdsMembersInjector implements MembersInjector<RemoveAdsFragment> {
    public static void injectDependency(RemoveAdsFragment instance,
            InAppPurchase inAppPurchase) {
        instance.inAppPurchase = inAppPurchase;
    }
}
