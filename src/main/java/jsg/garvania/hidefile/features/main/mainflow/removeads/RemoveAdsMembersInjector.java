package jsg.garvania.hidefile.features.main.mainflow.removeads;

import dagger.MembersInjector;

import billing.InAppPurchase;

public abstract class RemoveAdsMembersInjector implements MembersInjector<RemoveAdsFragment> {
    public static void injectDependency(RemoveAdsFragment instance,
            InAppPurchase inAppPurchase) {
        instance.inAppPurchase = inAppPurchase;
    }
}
