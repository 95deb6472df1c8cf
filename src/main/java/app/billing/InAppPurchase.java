package app.billing;

import android.app.Activity;

import kotlinx.coroutines.flow.StateFlow;

public interface InAppPurchase {

    StateFlow getUpgradeState();
    StateFlow getPriceInfo();
    void launchBillingFlow(Activity activity);

}
