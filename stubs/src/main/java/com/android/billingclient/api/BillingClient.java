// Stand-in for Play Billing's BillingClient (the store is an outside service, not served here): it
// talks to LocalPlayStore, answering on the main looper as the real client does. A purchase flow
// ends with USER_CANCELED: nothing can be bought here.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        MAIN.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        if (ready) {
            for (QueryProductDetailsParams.Product product : params.getProductList()) {
                ProductDetails details = LocalPlayStore.details(product.getProductId(), product.getProductType());
                if (details != null) {
                    found.add(details);
                }
            }
        }
        BillingResult result = connectionResult();
        MAIN.post(() -> listener.onProductDetailsResponse(result, found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> found = ready ? LocalPlayStore.purchasesOfType(params.getProductType()) : new ArrayList<>();
        BillingResult result = connectionResult();
        MAIN.post(() -> listener.onQueryPurchasesResponse(result, found));
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        BillingResult result = connectionResult();
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        if (ready) {
            try {
                for (Purchase purchase : LocalPlayStore.purchasesOfType(params.getProductType())) {
                    records.add(new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.getSignature()));
                }
            } catch (JSONException e) {
                result = result(BillingResponseCode.ERROR, e.getMessage());
            }
        }
        BillingResult answer = result;
        MAIN.post(() -> listener.onPurchaseHistoryResponse(answer, ready ? records : null));
    }

    /** Opens the purchase flow; the user backs out of it, so the listener hears USER_CANCELED. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return connectionResult();
        }
        List<BillingFlowParams.ProductDetailsParams> items = params.getProductDetailsParamsList();
        for (BillingFlowParams.ProductDetailsParams item : items) {
            if (item.getProductDetails() == null
                    || (ProductType.SUBS.equals(item.getProductDetails().getProductType()) && item.getOfferToken() == null)) {
                return result(BillingResponseCode.DEVELOPER_ERROR, "Product details or offer token missing.");
            }
        }
        if (items.isEmpty()) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "No product to buy.");
        }
        MAIN.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                result(BillingResponseCode.USER_CANCELED, "User canceled the purchase."), null));
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult result = connectionResult();
        if (ready) {
            try {
                if (!LocalPlayStore.acknowledge(params.getPurchaseToken())) {
                    result = result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token.");
                }
            } catch (JSONException e) {
                result = result(BillingResponseCode.ERROR, e.getMessage());
            }
        }
        BillingResult answer = result;
        MAIN.post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        BillingResult result = connectionResult();
        if (ready && !LocalPlayStore.consume(params.getPurchaseToken())) {
            result = result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token.");
        }
        BillingResult answer = result;
        MAIN.post(() -> listener.onConsumeResponse(answer, params.getPurchaseToken()));
    }

    private BillingResult connectionResult() {
        return ready ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected.");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}
