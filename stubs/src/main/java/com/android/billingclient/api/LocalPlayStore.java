// Stand-in for the Play Store's billing service (an outside service, not served here): the two
// products the app sells, and the user's purchases. It answers unpaid: the purchase list starts
// empty and nothing in main code adds to it; only a test in this package can put a purchase in.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class LocalPlayStore {
    static final String REMOVE_ADS_ID = "vip_upgrade";
    static final String YEARLY_SUBSCRIPTION_ID = "dramevik_subs_1year";

    /** The user's purchases as the store holds them. */
    static final List<Purchase> purchases = Collections.synchronizedList(new ArrayList<>());

    private LocalPlayStore() {
    }

    /** The store listing of a product, or null when the store sells no such product of that type. */
    static ProductDetails details(String productId, String productType) {
        if (REMOVE_ADS_ID.equals(productId) && BillingClient.ProductType.INAPP.equals(productType)) {
            return new ProductDetails(productId, productType,
                    new ProductDetails.OneTimePurchaseOfferDetails("$2.99", 2_990_000L, "USD"), null);
        }
        if (YEARLY_SUBSCRIPTION_ID.equals(productId) && BillingClient.ProductType.SUBS.equals(productType)) {
            ProductDetails.PricingPhase yearly = new ProductDetails.PricingPhase("$9.99", 9_990_000L, "USD", "P1Y");
            ProductDetails.SubscriptionOfferDetails basePlan = new ProductDetails.SubscriptionOfferDetails(
                    productId + ":yearly", new ProductDetails.PricingPhases(Collections.singletonList(yearly)));
            return new ProductDetails(productId, productType, null, Collections.singletonList(basePlan));
        }
        return null;
    }

    static String typeOf(String productId) {
        return YEARLY_SUBSCRIPTION_ID.equals(productId) ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP;
    }

    static List<Purchase> purchasesOfType(String productType) {
        List<Purchase> result = new ArrayList<>();
        synchronized (purchases) {
            for (Purchase purchase : purchases) {
                List<String> products = purchase.getProducts();
                if (!products.isEmpty() && typeOf(products.get(0)).equals(productType)) {
                    result.add(purchase);
                }
            }
        }
        return result;
    }

    static boolean acknowledge(String purchaseToken) throws JSONException {
        synchronized (purchases) {
            for (int i = 0; i < purchases.size(); i++) {
                Purchase purchase = purchases.get(i);
                if (purchase.getPurchaseToken().equals(purchaseToken)) {
                    JSONObject json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
                    purchases.set(i, new Purchase(json.toString(), purchase.getSignature()));
                    return true;
                }
            }
        }
        return false;
    }

    static boolean consume(String purchaseToken) {
        synchronized (purchases) {
            return purchases.removeIf(purchase -> purchase.getPurchaseToken().equals(purchaseToken));
        }
    }
}
