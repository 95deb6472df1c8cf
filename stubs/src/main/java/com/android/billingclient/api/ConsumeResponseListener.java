// Stand-in for Play Billing's ConsumeResponseListener (the store is an outside service, not served here).
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
