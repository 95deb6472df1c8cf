/*
 * Connects to Play Billing, loads the price of the single one-time product "vip_upgrade" and
 * drives its purchase, exposing progress as state flows. The connection starts in the constructor
 * unless the stored preference already shows the user paid. Once setup finishes, the purchase
 * history is queried and the product details are loaded; those details fill priceInfo and the
 * BillingFlowParams that purchase() needs. Purchase results arrive in onPurchasesUpdated and pass
 * through handlePurchase for acknowledgement, and paid or already-owned results are written back
 * to AppPreferences.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;

import pricing.PriceState;
import billing.PurchaseState;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;

import com.example.preference.AppPreferences;

import javax.inject.Inject;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.asStateFlow;

class BillingViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    private val context: Context
) : InAppPurchase, PurchasesUpdatedListener, PurchaseHistoryResponseListener {

    /**
     * This stays null for a user already marked as paid, so every billingClient?. call below then
     * does nothing.
     */
    private var billingClient: BillingClient? = null
    private val vipStateMutable = MutableStateFlow<VipState>(VipState.Initial)

    override val purchaseState: StateFlow<PurchaseState>
        get() = upgradeState

    override val priceState: StateFlow<PriceState>
        get() = priceInfo

    private var vipState = vipStateMutable.asStateFlow()

    private val upgradeStateMutable = MutableStateFlow<PurchaseState>(PurchaseState.Initial)
    private var upgradeState = upgradeStateMutable.asStateFlow()
    private val priceInfoMutable = MutableStateFlow<PriceState>(PriceState.Loading)
    private var priceInfo = priceInfoMutable.asStateFlow()

    private var billingFlowParams: BillingFlowParams? = null

    init {
        startBillingConnection()
    }

    private fun startBillingConnection() {
        // The client is built and connected only for users not yet marked as paid; for a paid user
        // no billing call is made and priceInfo stays Loading.
        if (!appPreferences.isUserPaidToRemoveAds2()) {
            billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases()
                .build()

            billingClient?.startConnection(object : BillingClientStateListener {
                // The billingResult code is not checked here: the history and product queries run
                // after every setup callback, and their own result codes decide the outcome.
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    billingClient?.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP).build(), this@BillingViewModel)
                    vipStateMutable.value = VipState.Connected
                    queryProductDetails()
                }

                override fun onBillingServiceDisconnected() {
                    vipStateMutable.value = VipState.Disconnected
                }
            })
        }

    }

    private fun queryProductDetails() {
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("vip_upgrade")
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        )
        val queryParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        billingClient?.queryProductDetailsAsync(queryParams) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Only the first entry is read, which matches the single product id requested.
                val productDetails = productDetailsList.getOrNull(0)
                productDetails?.let {
                    val offerToken = it.subscriptionOfferDetails?.get(0)?.offerToken ?: ""
                    val priceCents = it.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
                    val currency = it.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: "VND"

                    // priceAmountMicros counts millionths of the currency unit, so 25,000,000,000
                    // micros gives 25000.0. Without one-time offer details, the price is 0.0 and
                    // the currency is "VND".
                    priceInfoMutable.value = PriceState.PriceLoaded(
                        priceCents / 1_000_000.0,
                        currency
                    )

                    billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(
                        listOf(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(it)
                                .build()
                        )
                    ).build()
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ERROR ||
                billingResult.responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE
            ) {
                // Only ERROR and SERVICE_UNAVAILABLE mark the purchase as failed; any other non-OK
                // code leaves both price and purchase state untouched.
                upgradeStateMutable.value = PurchaseState.Failed
            }
        }
    }

    fun handlePurchase(purchase: Purchase) {
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                // An already acknowledged purchase changes nothing here: neither the preference
                // nor the state flow is updated for it.
                if (!purchase.isAcknowledged) {
                    val params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    // The paid flag and PurchaseCompleted are set only after Play confirms the
                    // acknowledgement; a failed acknowledgement leaves everything as it was.
                    val listener = AcknowledgePurchaseResponseListener { billingResult->
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            appPreferences.setUserPaidToRemoveAds(true)
                            upgradeStateMutable.value = PurchaseState.PurchaseCompleted
                        }
                    }
                    billingClient?.acknowledgePurchase(params,listener)
                }
            }

            Purchase.PurchaseState.PENDING -> {
                upgradeStateMutable.value = PurchaseState.Pending
            }

            Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                upgradeStateMutable.value = PurchaseState.Failed
            }
        }
    }

    override fun purchase(activity: Activity) {
        // billingFlowParams is set only after the product details load, so before that, or when no
        // client was built, this returns without launching anything.
        val params = billingFlowParams ?: return

        billingClient?.launchBillingFlow(activity, params)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // A successful update hands each purchase to handlePurchase, while an OK result with a
        // null list does nothing.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // ITEM_ALREADY_OWNED is recorded as paid without any acknowledgement; other codes,
            // such as a cancelled flow, are ignored.
            appPreferences.setUserPaidToRemoveAds(true)
            vipStateMutable.value = VipState.Purchased
        }
    }

    override fun onPurchaseHistoryResponse(
        billingResult: BillingResult,
        historyRecords: MutableList<PurchaseHistoryRecord>?
    ) {
        try {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && historyRecords?.isNotEmpty() == true) {
                val record = historyRecords.getOrNull(0)
                // A non-empty purchase token on the first history record is enough to mark the
                // user as paid; an empty, failed or token-less history changes nothing.
                if (record?.purchaseToken.isNullOrEmpty().not()) {
                    appPreferences.setUserPaidToRemoveAds(true)
                    vipStateMutable.value = VipState.Purchased
                }
            }
        } catch (e: Exception) {
            // Exceptions are logged under the class name as tag and otherwise swallowed, so this
            // callback never throws back into the billing library.
            android.util.Log.e(
                BillingViewModel::class.java.name,
                e.message.toString()
            )
        }

    }
}
