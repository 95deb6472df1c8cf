package dramevik.photovideolocker.hidephotovideo.billing.subscription

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pricing.ProductPricing

class BillingDataSource {
    fun Flow<Int>.positiveCount(): Flow<Boolean> {
        return map {
            it > 0
        }
    }

    // maps the product's first offer to its pricing, with the free trial period if it has one
    fun Flow<ProductDetails?>.getMinimumTrialPrice(): Flow<ProductPricing.TrialProductState> {
        return mapNotNull { productOffers ->
            productOffers?.subscriptionOfferDetails?.let { subscriptionOfferDetails ->
                val hasFreeTrial = subscriptionOfferDetails.getOrNull(0)?.let { subscriptionOfferDetail ->
                    subscriptionOfferDetail.pricingPhases.pricingPhaseList.getOrNull(0)?.priceAmountMicros == 0L
                } ?: false
                if (hasFreeTrial) {
                    subscriptionOfferDetails.getOrNull(0)?.pricingPhases?.pricingPhaseList?.getOrNull(0)?.let { trialPricingPhase ->
                        subscriptionOfferDetails.getOrNull(1)?.pricingPhases?.pricingPhaseList?.getOrNull(0)?.let {
                            ProductPricing.TrialProductState(
                                it.priceAmountMicros,
                                it.formattedPrice,
                                it.billingPeriod,
                                trialPricingPhase.billingPeriod,
                                subscriptionOfferDetails[0].offerToken
                            )
                        }
                    }
                } else {
                    subscriptionOfferDetails.getOrNull(0)?.pricingPhases?.pricingPhaseList?.getOrNull(0)?.let {
                        ProductPricing.TrialProductState(
                            it.priceAmountMicros,
                            it.formattedPrice,
                            it.billingPeriod,
                            null,
                            subscriptionOfferDetails[0].offerToken
                        )
                    }
                }
            }
        }
    }

    private lateinit var billingClient: BillingClient
    private val extraProductIds = listOf(
        "6k_creation_iap_1",
        "6k_creation_iap_50_disc"
    )

    val productDetails = MutableStateFlow<Map<String, ProductDetails>?>(null)

    interface PurchasesUpdateListener {
        fun onDataSourcePurchasesUpdated(purchases: List<Purchase?>)
    }

    class CoroutineErrorLogger(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e("DEBUG_LOG", "COROUTINE EXCEPTION: $exception")
        }
    }

    private val defaultDispatcher = Dispatchers.Default + CoroutineErrorLogger(CoroutineExceptionHandler)

    enum class ProductState {
        PRODUCT_STATE_UNPURCHASED,
        PRODUCT_STATE_PENDING,
        PRODUCT_STATE_PURCHASED,
        PRODUCT_STATE_PURCHASED_AND_ACKNOWLEDGED
    }

    private val purchaseProductMap = MutableStateFlow<Map<String?, ProductState>?>(null)

    private val purchaseDetailsMap = MutableStateFlow<Map<String?, Purchase>?>(null)

    val isBillingServiceConnected = MutableStateFlow(false)

    private val purchaseConsumptionInProcess = MutableStateFlow<MutableSet<Purchase?>?>(null)

    private val purchaseInProgressState = MutableStateFlow(false)

    val isPurchaseInProgress = purchaseInProgressState.asStateFlow()

    val purchaseStatusOfProductIds = purchaseProductMap

    val purchaseDetailsOfProductIds = purchaseDetailsMap.asStateFlow()

    val isPurchaseConsumptionInProcess = purchaseConsumptionInProcess.map {
        it?.isNotEmpty() ?: false
    }

    private val _alreadyOwnedEvents =  MutableSharedFlow<List<String>>(
        replay = 0,
        extraBufferCapacity = 1,
        BufferOverflow.DROP_OLDEST
    )
    val alreadyOwnedEvents = _alreadyOwnedEvents.asSharedFlow()

    /**
     * The following coroutineScope will always attach a [CoroutineErrorLogger]
     * Thus, it is recommended to use [launch] over the async version.
     */
    private val coroutineScope: CoroutineScope =
        CoroutineScope(
            SupervisorJob() + defaultDispatcher
        )

    private val purchaseEventsFlow = MutableSharedFlow<List<String>>()

    // add Billing library flow listener for purchases updated.
    private val purchaseUpdateListener = PurchasesUpdatedListener { purchaseResult, purchases ->
        if (purchaseResult.responseCode != 1 && purchases != null) {
            for (purchase in purchases) {
                coroutineScope.launch {
                    purchaseEventsFlow.emit(purchase.products)
                }
            }
        } else if (purchaseResult.responseCode == 1) {
            purchaseInProgressState.value = false
        }
        if (purchaseResult.responseCode == 7 && purchases != null) {
            for (purchase in purchases) {
                if (purchase != null)
                    coroutineScope.launch { processPurchase(purchase) }
            }
        }
    }

    private fun processPurchaseList(purchases: List<Purchase?>) {
        for (purchase in purchases) {
            purchase?.let {
                // For consumable and non consumables, we should not handle both together
                var isConsumable = false

                coroutineScope.launch {
                    for (productId in purchase.products) {
                        if (productId in extraProductIds) {
                            isConsumable = true
                        } else {
                            if (isConsumable == true) {
                                Log.e(
                                    "BillingManager",
                                    "processPurchaseList: Purchase cannot contain a mixture of " +
                                            "consumable" +
                                            "and non-consumable items: ${purchase.products}"
                                )
                                isConsumable = false
                                break
                            }
                        }
                    }
                    // if item is consumable, call processPurchase().
                    // else - if item is purchased but not ack'ed, call acknowledgePurchase();
                    if (isConsumable == true) {
                        processPurchase(purchase)
                        // else item may have been pre-purchased, already acknowledged or
                        // in PENDING state.
                    } else {
                        if (!purchase.isAcknowledged) {
                            var ackResult = billingClient.acknowledgePurchase(
                                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                            )

                            // retried after a second unless the acknowledgement succeeded
                            if (!purchase.isAcknowledged || ackResult.responseCode != 0) {
                                delay(1000L)
                                ackResult = billingClient.acknowledgePurchase(
                                    AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.purchaseToken)
                                        .build()
                                )
                            }
                            ackResult.also {
                                if (it.responseCode != 0) {
                                    Log.e(
                                        "BillingManager",
                                        "processPurchaseList: " + "Error acknowledging" +
                                                " purchase: ${it.responseCode} ${purchase.products}" +
                                                " isReady=${isBillingReady()}"
                                    )
                                } else {
                                    // purchase acknowledged
                                    Log.d(
                                        "BillingManager",
                                        "processPurchaseList: " + "purchase acknowledged"
                                    )
                                    for (productId in purchase.products) {
                                        updateProductState(
                                            productId,
                                            ProductState.PRODUCT_STATE_PURCHASED_AND_ACKNOWLEDGED
                                        )
                                    }
                                    refreshPurchases(true)
                                }
                            }
                        } else {
                            if (purchase.isAcknowledged && !appPreferences.isPremium()) {
                                refreshPurchases(true)
                            }
                            // already acknowledged purchases are not reported as owned
                            return@launch
                        }
                    }
                    _alreadyOwnedEvents.tryEmit(purchase.products)
                }
            }
        }
    }

    private fun updateProductState(productId: String, productState: ProductState) {
        val mutableMap = purchaseProductMap.updateAndGet { currentMap ->
            currentMap?.toMutableMap()?.also { it[productId] = productState }
        }

        purchaseProductMap.tryEmit(mutableMap)

    }

    fun consumePurchase(purchase: Purchase) {
        coroutineScope.launch {
            // weak check to make sure we're not already consuming the purchase.
            if (isPurchaseConsumptionInProcess.first() == false) {
                purchaseProductMap.update {
                    HashMap<String?, ProductState>().also { map ->
                        purchase.products.forEach {
                            map[it] =
                                ProductState.PRODUCT_STATE_PURCHASED_AND_ACKNOWLEDGED
                        }
                    }
                }

                purchaseConsumptionInProcess.update {
                    val result: MutableSet<Purchase?>? = purchaseDetailsMap.value?.values?.toMutableSet()
                    result?.add(purchase)
                    result
                }

                val consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()

                billingClient.consumeAsync(consumeParams) { billingResult, _ ->
                    when (billingResult.responseCode) {
                        0 -> {
                            purchaseConsumptionInProcess.update {
                                it?.also { purchases ->
                                    purchases.remove(purchase)
                                }
                            }
                        }

                        else -> {
                            purchaseConsumptionInProcess.update {
                                it?.also { purchases ->
                                    purchases.remove(purchase)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private suspend fun refreshPurchases(flag: Boolean = false) {
        // query for purchases using billingClient.queryPurchasesAsync()
        // handle purchases.

        val inAppQueryPurchaseResult: PurchasesResult = billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType("inapp")
                .build()
        )
        val subsQueryPurchaseResult: PurchasesResult = billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType("subs")
                .build()
        )
        var purchaseList: MutableList<Purchase?>? = null
        if (inAppQueryPurchaseResult.purchasesList.isNotEmpty() || subsQueryPurchaseResult.purchasesList
                .isNotEmpty()
        ) {
            purchaseList = mutableListOf()
            purchaseList.addAll(inAppQueryPurchaseResult.purchasesList)
            purchaseList.addAll(subsQueryPurchaseResult.purchasesList)
        }

        // pass the list of `Purchase` objects to a common purchase processing block.
        // to unify purchase handling.
        purchaseList?.let {
            processPurchaseList(it.filterNotNull())
            if (flag) {
                Log.d("BillingManager", "processPurchaseList: " + "is done")
                isBillingServiceConnected.value = true

            }
        }
    }

    fun isBillingReady(): Boolean {
        return billingClient.isReady
    }

    private suspend fun processPurchase(purchase: Purchase) {
        when (purchase.purchaseState == 1) {
            false -> {
                purchaseProductMap.update {
                    HashMap<String?, ProductState>().also { map ->
                        purchase.products.forEach {
                            map[it] = ProductState.PRODUCT_STATE_PENDING
                        }
                    }
                }
            }

            true -> {
                consumePurchase(purchase)
            }
        }
    }

    // need to query and refresh product details by ID
    private lateinit var appPreferences: AppPreferences
    suspend fun collectProductDetails(context: Context) {

        for (productItem in extraProductIds) {
            // clear previous values
            purchaseProductMap.update { it?.plus((productItem.toString() to ProductState.PRODUCT_STATE_UNPURCHASED)) }

            purchaseDetailsMap.update {
                it?.plus(
                    (productItem.toString() to Purchase(
                        "",
                        "",
                    ))
                )
            }
        }
        // below - inAppConsumables product details
        extraProductIds.let { inAppConsumablesList ->

            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(inAppConsumablesList.map {
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(it)
                            .setProductType("inapp")
                            .build()
                    }
                    )
                    .build()

            val productDetailsResult = withContext(Dispatchers.IO) {
                billingClient.queryProductDetails(queryProductDetailsParams)
            }
            if (productDetailsResult.billingResult.responseCode == 0) {
                productDetails.update {
                    val map = mutableMapOf<String, ProductDetails>()
                    productDetailsResult.productDetailsList?.forEach {
                        map[it.productId] = it
                    }
                    refreshPurchases(true)
                    Log.d("BillingManager", "processPurchaseList: before return")
                    map
                }
            } else {
                productDetails.update { null }
            }
        }
    }

    fun launchBillingFlow(
        activity: Activity?,
        params: BillingFlowParams.Builder
    ) {
        coroutineScope.launch {
            activity?.let { act ->
                val result = billingClient.launchBillingFlow(act, params.build())
                when (result.responseCode) {
                    0 -> {
                        // successful call to launch billing flow
                        purchaseInProgressState.value = true
                    }

                    else -> {
                        Log.e(
                            "BillingManager",
                            "Billing failed: + ${result.debugMessage}"
                        )
                    }
                }
            }
        }
    }

    fun getQueryStatus(productId: String): Boolean {
        return productId in _alreadyOwnedEvents.replayCache.firstOrNull().orEmpty()
    }

    fun isProductOwned(productId: String, callback: (Boolean) -> Unit) {
        val result = _alreadyOwnedEvents.replayCache.firstOrNull()?.contains(productId) ?: false
        callback(result)
    }

    fun extractPrice(
        validProductDetails: Map<String, ProductDetails>?,
        productId: String,
        trialBuy: Boolean = false
    ): String {

        if (trialBuy) {
            val price =
                validProductDetails?.get(productId)
                    ?.subscriptionOfferDetails
                    ?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice ?: ""
            if (!price.isNullOrEmpty()) return price.toString()
        } else {
            val price =
                validProductDetails?.get(productId)
                    ?.subscriptionOfferDetails
                    ?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice ?: ""
            if (!price.isNullOrEmpty()) return price.toString()
        }
        return "$2.99"
    }
}
