package app.billing;

import android.app.Activity;

import billing.PurchaseState;
import kotlinx.coroutines.flow.StateFlow;
import pricing.PriceState;

/** The same purchase as {@link billing.InAppPurchase}, whose members it carries under their callers' names. */
public interface InAppPurchase extends billing.InAppPurchase {
    default StateFlow<PurchaseState> getUpgradeState() {
        return getPurchaseState();
    }

    default StateFlow<PriceState> getPriceInfo() {
        return getPriceState();
    }

    default void launchBillingFlow(Activity activity) {
        purchase(activity);
    }
}
