// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (the store is an outside service, not served here).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
