/*
 * Wraps the Play Billing client as a process-wide singleton. It connects with exponential retry,
 * loads product details and current purchases, and exposes per-product prices as flows along with
 * one-shot event streams for purchase outcomes. The first connection starts when the process
 * reaches onStart through ProcessLifecycleOwner, and a successful setup queries all product
 * details and then the owned purchases. Purchases from a purchase flow (onPurchasesUpdated) and
 * from refreshPurchases both pass through processPurchases. It updates the per-product state flows
 * and hands PURCHASED entries to ProcessPurchasesAction, which acknowledges, consumes or marks the
 * subscription. Subscription status is stored in AppPreferences and emitted on
 * subscriptionStateFlow by updateSubscriptionState, and launched coroutines run on
 * Dispatchers.Main.
 */
package dramevik.photovideolocker.hidephotovideo.billing.subscription

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import billing.PurchaseManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
import com.android.billingclient.api.BillingClient.BillingResponseCode.DEVELOPER_ERROR
import com.android.billingclient.api.BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED
import com.android.billingclient.api.BillingClient.BillingResponseCode.NETWORK_ERROR
import com.android.billingclient.api.BillingClient.BillingResponseCode.OK
import com.android.billingclient.api.BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
import com.android.billingclient.api.BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE
import com.android.billingclient.api.BillingClient.BillingResponseCode.USER_CANCELED
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.example.preference.AppPreferences
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.min
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import product.ProductState as ProductPricing

@Singleton
class BillingDataSource @Inject constructor(private val application: Application, private val appPreferences: AppPreferences):
    DefaultLifecycleObserver, PurchasesUpdatedListener,
    BillingClientStateListener, PurchaseManager {
    /**
     * True from the moment LaunchBillingFlowAction opens the purchase UI until onPurchasesUpdated
     * reports a result, or until the launch itself returns a non-OK code. onStart reads it and
     * skips refreshing while a purchase is under way.
     */
    private val purchaseInProgressState = MutableStateFlow(false)
    private val purchaseInProgressFlow = purchaseInProgressState.asStateFlow()
    /**
     * Per-product status set by applyPurchaseState from Purchase.purchaseState, with the
     * ACKNOWLEDGED variant chosen by purchase.isAcknowledged. A successful consume, or a refresh
     * that finds no purchase for an id, resets it to UN_PURCHASED.
     */
    enum class ProductState {
        PRODUCT_STATE_UN_PURCHASED,
        PRODUCT_STATE_PENDING,
        PRODUCT_STATE_PURCHASED,
        PRODUCT_STATE_PURCHASED_AND_ACKNOWLEDGED
    }

    /**
     * SupervisorJob keeps one failing child from cancelling the scope's other coroutines, and the
     * handler logs whatever they throw. Dispatchers.Main puts every block launched here on the
     * main thread, so the plain HashMap, HashSet and var fields they touch are not reached from
     * several coroutine threads.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
        Log.e("BillingManager", "Coroutine exception", throwable)
    })
    /**
     * Both lists are copied from the companion arrays. With the current constants inAppProductIds
     * is empty, so only the subscription id gets flows and only a SUBS details query is sent.
     */
    private val inAppProductIds: List<String> = EMPTY_INAPP_IDS.toList()
    private val subscriptionProductIds: List<String> = SUBSCRIPTION_IDS.toList()
    private val extraProductIds: MutableSet<String> = HashSet()

    /**
     * Delay before the next reconnect attempt. It starts at 1 s, doubles each time
     * scheduleReconnect posts a retry (up to 15 minutes), and goes back to 1 s on a successful
     * setup.
     */
    private var retryDelayMs = 1000L
    /**
     * True while a reconnect is posted to MAIN_HANDLER. It blocks both startConnection and further
     * scheduling until retryConnection clears it.
     */
    private var retryScheduled: Boolean = false
    /**
     * Set by startConnection and cleared in onBillingSetupFinished for every response code, so a
     * second call cannot start a parallel connection meanwhile.
     */
    private var connectionStarting = false

    /**
     * Elapsed-realtime stamp of the last details query, starting at minus four hours (-14,400,000
     * ms). elapsedRealtime is positive, so the first check always sees a gap above the four-hour
     * limit and queries.
     */
    private var lastDetailsQueryTime: Long = -1000 * 60 * 60 * 4L

    /**
     * Keyed by product id and filled once in registerProductIds. An id not in these maps is logged
     * and skipped when details or purchases arrive, and makes the observe methods return null.
     */
    private val productStateFlows = HashMap<String, MutableStateFlow<ProductState>>()
    private val productDetailsFlows = HashMap<String, MutableStateFlow<ProductDetails?>>()
    /**
     * Purchases whose consume call is still in flight. consumePurchase uses this set to drop a
     * second request for the same purchase while the first is suspended.
     */
    private val consumingPurchases = HashSet<Purchase>()

        /**
         * No replay and no buffer: emit suspends until every current subscriber has taken the
         * value, and with no subscriber the event is dropped. PurchaseProductsEmitter emits here
         * after a successful consume.
         */
        private val purchaseEvents = MutableSharedFlow<Unit>()
    /**
     * Shared handler for the INAPP and SUBS detail queries. On OK, each returned ProductDetails is
     * pushed into its product's details flow, which feeds observeProduct, observeProductState and
     * launchBillingFlow. An OK with a null or empty list changes no flow but still counts as a
     * successful query for the four-hour cache.
     */
    private fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>?) {
        val response = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        when (response) {
            OK -> {
                if (productDetailsList.isNullOrEmpty()) {
                } else {
                    for (product in productDetailsList) {
                        val productDetailsFlow = productDetailsFlows[product.productId]
                        if (productDetailsFlow != null) {
                            productDetailsFlow.value = product
                        } else {
                            Log.e("BillingManager", "Unknown productId: ${product.productId}")
                        }
                    }
                }
            }
            else -> {
            }
        }
        // A success restarts the four-hour window from the moment the result arrived.
        lastDetailsQueryTime = if (response == OK) {
            SystemClock.elapsedRealtime()
        } else {
            -1000 * 60 * 60 * 4L // old enough that the next check queries the details again
        }
    }
    /**
     * These getters expose read-only views of event flows that have no replay, so a collector only
     * sees events emitted after it starts collecting.
     */
    override fun getSubscriptionStateFlow(): SharedFlow<Boolean> {
        return subscriptionStateFlow
    }

    fun getPurchaseInProgressState(): StateFlow<Boolean> {
        return purchaseInProgressFlow
    }

    override fun getUserCanceledFlow(): SharedFlow<Unit> {
        return userCanceledFlow
    }

    override fun getNetworkErrorFlow(): SharedFlow<Unit> {
        return networkErrorFlow
    }

    override fun getBillingUnavailableFlow(): SharedFlow<Unit> {
        return billingUnavailableFlow
    }

        private val purchaseEventsFlow = purchaseEvents.asSharedFlow()

        /**
         * extraBufferCapacity = 1 buffers one already-owned event for slow subscribers, so the
         * emitting coroutine does not suspend. With no subscriber the event is still dropped.
         */
        private val alreadyOwnedEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
        private val alreadyOwnedFlow = alreadyOwnedEvents.asSharedFlow()
        /**
         * Carries the status written by updateSubscriptionState. True comes from
         * ITEM_ALREADY_OWNED or from an acknowledged subscription in ProcessPurchasesAction. False
         * comes from BILLING_UNAVAILABLE at setup or from a refresh that finds no purchases.
         */
        private val subscriptionStateEvents = MutableSharedFlow<Boolean>()
        private val subscriptionStateFlow = subscriptionStateEvents.asSharedFlow()

        private val userCanceledEvents = MutableSharedFlow<Unit>()
        private val userCanceledFlow = userCanceledEvents.asSharedFlow()
        private val networkErrorEvents = MutableSharedFlow<Unit>()
        private val networkErrorFlow = networkErrorEvents.asSharedFlow()
        private val billingUnavailableEvents = MutableSharedFlow<Unit>()
        private val billingUnavailableFlow = billingUnavailableEvents.asSharedFlow()

        /**
         * Property initializers and init blocks run top to bottom, so the maps, the timestamp and
         * the event flows above already exist here, while billingClient is assigned later. The
         * collectors launched from here do not query at once, because a new flow's subscription
         * count starts at 0.
         */
        init {
            if (EMPTY_EXTRA_IDS.isNotEmpty()) {
                extraProductIds.addAll(EMPTY_EXTRA_IDS)
            }
            registerAllProductIds()
        }

        private fun registerAllProductIds() {
            registerProductIds(inAppProductIds)
            registerProductIds(subscriptionProductIds)
        }

        /**
         * Each product gets a state flow and a details flow. When the details flow gains a
         * subscriber and the cached details are older than four hours, all product details
         * are queried again.
         */
        private fun registerProductIds(productIds: List<String>?) {

            // Null or empty input registers nothing. A repeated id replaces the earlier flows in
            // the maps, while the earlier collector keeps running.
            productIds?.forEach { productId ->

                val productState = MutableStateFlow(ProductState.PRODUCT_STATE_UN_PURCHASED)
                val productDetails = MutableStateFlow<ProductDetails?>(null)

                // subscriptionCount counts the active collectors of productDetails.
                // PositiveCountFlow turns that count into true or false, and distinctUntilChanged
                // keeps only the 0-to-positive and positive-to-0 transitions. A refresh is
                // therefore considered once each time the flow gains its first collector, not for
                // every extra one.
                val subscriptionCount = productDetails.subscriptionCount
                PositiveCountFlow(subscriptionCount)
                    .distinctUntilChanged()
                    .onEach { size ->
                        if (size && SystemClock.elapsedRealtime() - lastDetailsQueryTime > 4 * 60 * 60 * 1000L) {
                            lastDetailsQueryTime = SystemClock.elapsedRealtime()
                            queryAllProductDetails()
                        }
                    }
                    .launchIn(scope)

                productStateFlows[productId] = productState
                productDetailsFlows[productId] = productDetails
            }
        }

        /**
         * setListener routes every purchase-flow result to onPurchasesUpdated.
         * enablePendingPurchases lets the client report purchases in the PENDING state, which
         * applyPurchaseState maps to PRODUCT_STATE_PENDING.
         */
        private val billingClient: BillingClient = BillingClient.newBuilder(application)
            .setListener(this)
            .enablePendingPurchases().build()

        /**
         * Registers for process-wide lifecycle events, and onStart is what starts the first
         * connection. If the process is already started, the lifecycle delivers the missed
         * onCreate and onStart while the observer is being added.
         */
        init {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        }

        /**
         * Receives the outcome of a purchase flow started by launchBillingFlow. Only OK with a
         * purchase list goes on to processPurchases, and the error codes become events for
         * collectors. ITEM_ALREADY_OWNED is treated as an active subscription without checking
         * which product was owned.
         */
        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
            Log.d("BillingManager", "onPurchasesUpdated: $billingResult")
            when (val response = billingResult.responseCode) {
                OK -> {
                    if (purchases != null) {
                        processPurchases(purchases, null)
                    } else {
                        Log.d("BillingManager", "Null Purchase List Returned from OK response!")
                    }
                }
                USER_CANCELED -> {
                    Log.i("BillingManager", "onPurchasesUpdated: User canceled the purchase")
                    scope.launch {
                        userCanceledEvents.emit(Unit)
                    }

                }
                ITEM_ALREADY_OWNED ->{
                    Log.i("BillingManager", "onPurchasesUpdated: The user already owns this item")

                    scope.launch {
                        updateSubscriptionState(true)
                    }
                }
                NETWORK_ERROR -> {
                    Log.i("BillingManager", "onPurchasesUpdated: NETWORK_ERROR")
                    scope.launch {
                        networkErrorEvents.emit(Unit)
                    }
                }
                BILLING_UNAVAILABLE, SERVICE_DISCONNECTED, SERVICE_UNAVAILABLE -> {
                    Log.i("BillingManager", "onPurchasesUpdated: BILLING_UNAVAILABLE || SERVICE_DISCONNECTED || SERVICE_UNAVAILABLE")
                    scope.launch {
                        billingUnavailableEvents.emit(Unit)
                    }
                }
                DEVELOPER_ERROR ->{
                    Log.e("BillingManager","onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The productId product ID must match and the APK you are using must be signed with release keys.")
                }
                else ->{
                    Log.d("BillingManager", "BillingResult [$response]: ${billingResult.debugMessage}")
                }
            }


            Log.d("BillingManager","onPurchasesUpdated: not in billing flow")

            // Every outcome, including codes not handled above, clears the in-progress state so
            // onStart can refresh again.
            purchaseInProgressState.value = false

        }


        /**
         * Applies a batch of purchases to the state flows, recording each known product id in
         * processedPurchases. A PURCHASED purchase has its state set and is handed to
         * ProcessPurchasesAction, while any other state only updates the flows. productType is a
         * list of product ids: when it is given, as refreshPurchases does, every listed id with no
         * purchase in the batch is reset to UN_PURCHASED. onPurchasesUpdated passes null, so a
         * purchase-flow result never resets other products.
         */
        private fun processPurchases(
            purchasesList: List<Purchase>?,
            productType: List<String>?
        ) {
            val processedPurchases = HashSet<String>()
            if (purchasesList == null) {
                Log.d("BillingManager", "Empty purchase list.")
            } else {
                for (purchase in purchasesList) {
                    for (productId in purchase.products) {
                        val productStateFlow = productStateFlows[productId]
                        if (productStateFlow == null) {
                            Log.e(
                                "BillingManager",
                                "processPurchaseList: Unknown productId $productId. Check to " +
                                        "make sure productId matches productIds in the Play developer console."
                            )
                            continue
                        }
                        processedPurchases.add(productId)
                    }
                    // Only PURCHASED purchases are acknowledged or consumed. A PENDING purchase
                    // gets no action until a later onPurchasesUpdated or refreshPurchases reports
                    // it as PURCHASED.
                    when (purchase.purchaseState) {
                        PurchaseState.PURCHASED -> {
                            if (isValidSignature(purchase)) {
                                // Update the product state, then acknowledge or consume the purchase.
                                applyPurchaseState(purchase)
                                // The action runs in a coroutine on the main scope, so anything it
                                // throws goes to the scope's exception handler.
                                val consumeAction = ProcessPurchasesAction(purchase, this@BillingDataSource)
                                scope.launch { consumeAction() }
                            } else {
                                Log.e("BillingManager", "processPurchaseList: Invalid signature. Check to make sure your public key is correct.")
                            }
                        }
                        else -> applyPurchaseState(purchase)
                    }
                }
            }

            // ensure that ProductState is UNPURCHASED if user has not purchased that Product
            if (productType != null) {
                for (productId in productType!!) {
                    if (!processedPurchases.contains(productId)) {
                        updateProductState(productId, ProductState.PRODUCT_STATE_UN_PURCHASED)
                    }
                }
            }
        }
        /**
         * Post-purchase step for one PURCHASED purchase. An unacknowledged purchase is
         * acknowledged and then consumed, whatever the acknowledge result. For an acknowledged
         * purchase the first product id decides: an in-app id is consumed, and a subscription id
         * emits an already-owned event when AppPreferences already says subscribed, otherwise it
         * marks the subscription active. With the empty in-app array the in-app branch cannot
         * match, and an id in neither array does nothing.
         */
        private class ProcessPurchasesAction(private val purchase: Purchase, private val dataSource: BillingDataSource) : Function0<Unit> {
            /**
             * Consumption runs in a new coroutine on the data source's scope, so consume can be
             * called from the acknowledge callback, which is not a suspend context.
             */
            fun consume(){
                dataSource.scope.launch {
                    dataSource.consumePurchase(purchase)
                }

            }


            override fun invoke() {
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    val client = dataSource.billingClient
                    client.acknowledgePurchase(acknowledgePurchaseParams) { result ->
                        if (result.responseCode == OK) {
                            consume()
                        }else {
                            // the purchase is consumed even when acknowledging failed
                            consume()
                        }

                    }
                } else if (purchase.purchaseState == PurchaseState.PURCHASED) {
                    // Only the first product id is checked; a purchase with no products matches no
                    // branch.
                    when (val productId = purchase.products.firstOrNull()) {
                        in EMPTY_INAPP_IDS -> consume()
                        in SUBSCRIPTION_IDS -> {
                            if (dataSource.appPreferences.isSubscribedImp){
                                dataSource.scope.launch {
                                    dataSource.alreadyOwnedEvents.emit(Unit)
                                }

                            }else dataSource.scope.launch {
                                dataSource.updateSubscriptionState(true)
                            }
                        }
                    }

                }


            }
        }
        /**
         * Launches the purchase UI from cached details, sending INAPP products without an offer
         * token and SUBS products with the token of the first subscription offer. If a
         * subscription has no offer token, or the type is neither INAPP nor SUBS, the builder gets
         * no product list but is still non-null and is passed on as it is. If details were never
         * loaded for this id, nothing is launched and billingUnavailableEvents fires.
         */
        override fun launchBillingFlow(activity: Activity?, productId: String) {
            val productDetails = productDetailsFlows[productId]?.value

            val billingFlowParams = productDetails?.let { product ->
                BillingFlowParams.newBuilder().apply {
                    val productDetailsParamsList = when (product.productType) {
                        ProductType.INAPP -> {
                            listOf(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(product)
                                    .build()
                            )
                        }
                        ProductType.SUBS -> {
                            product.subscriptionOfferDetails?.getOrNull(0)?.offerToken?.let {
                                listOf(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(product)
                                        .setOfferToken(it)
                                        .build()
                                )
                            }
                        }
                        else -> null
                    }

                    productDetailsParamsList?.let { setProductDetailsParamsList(it) }
                }
            }



            if (productDetails == null || billingFlowParams == null) {
                Log.e("BillingManager", "ProductDetails not found for: $productId")
            } else {
                // Launch the billing flow
                val subscriptionCheckAction = LaunchBillingFlowAction(activity, this, billingFlowParams)

                // LaunchBillingFlowAction sets purchaseInProgressState before opening the purchase
                // UI, and clears it again if the launch returns a non-OK code.
                val job = scope.launch { subscriptionCheckAction() }
                // launch always returns a Job, so this return is taken whenever the flow is
                // launched. The event below is reached only when details are missing.
                if (job != null) {
                    return
                }
            }
            // Product details are missing, so report billing as unavailable
            scope.launch {
                billingUnavailableEvents.emit(Unit)
            }
        }

        /**
         * Starts a connection only when the client is not ready, no reconnect is posted and no
         * start is pending. The result arrives in onBillingSetupFinished.
         */
        override fun startConnection() {

            if (!billingClient.isReady && !retryScheduled && !connectionStarting) {
                Log.d("BillingManager", "startConnection: ")
                connectionStarting = true
                billingClient.startConnection(this)
            }
        }



        /**
         * On OK, the backoff is reset, then details and purchases are loaded in one coroutine.
         * queryAllProductDetails only sends asynchronous requests, so refreshPurchases starts
         * without waiting for them. DEVELOPER_ERROR only logs and schedules no retry,
         * BILLING_UNAVAILABLE records the user as not subscribed, and any other code schedules a
         * reconnect.
         */
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            val responseText = "CHECK_BILLING_SETUP_SUCCESS: ${billingResult.responseCode}"
            println(responseText)
            when (billingResult.responseCode) {
                OK -> {
                    Log.d("BillingManager", "onBillingSetupFinished: OK")
                    retryDelayMs = 1000L
                    scope.launch {
                        queryAllProductDetails()
                        refreshPurchases()
                    }

                }
                DEVELOPER_ERROR ->{
                    Log.d("BillingManager","onBillingSetupFinished: DEVELOPER_ERROR")
                }
                BILLING_UNAVAILABLE -> {
                    Log.d("BillingManager","onBillingSetupFinished: BILLING_UNAVAILABLE")
                    scope.launch { updateSubscriptionState(false) }
                }
                else  -> {
                    scheduleReconnect()
                }
            }
            connectionStarting = false
        }

        val isBillingReady: Boolean
            get() = billingClient.isReady

        /**
         * With a ready client the purchases are queried again. Otherwise the connection leads to
         * the same refresh through onBillingSetupFinished, unless a retry or a start is already
         * pending.
         */
        fun refreshPurchasesOrConnect() {
            if (isBillingReady) {
                scope.launch {
                    refreshPurchases()
                }

            } else {
                startConnection()
            }
        }


        /**
         * Called when an established connection drops; reconnects after the current backoff delay.
         */
        override fun onBillingServiceDisconnected() {
            scheduleReconnect()
        }

        /**
         * Posts one reconnect to the main looper and doubles the delay for the next one. Example:
         * the delays go 1 s, 2 s, 4 s and so on up to 512 s. The next doubling, 1024 s, is capped
         * to 900 s and stays there until a successful setup resets it to 1 s. While a retry is
         * posted, further calls do nothing.
         */
        private fun scheduleReconnect() {
            if (!retryScheduled) {
                retryScheduled = true
                MAIN_HANDLER.postDelayed(
                    { retryConnection(this) },
                    retryDelayMs
                )
                retryDelayMs = min(retryDelayMs * 2, 15 * 60 * 1000L)
            }
        }
        /**
         * Sends one details request per product type, skipping a type whose id list is empty. Both
         * results go to onProductDetailsResponse and may arrive in either order.
         */
        private fun queryAllProductDetails() {
            if (inAppProductIds.isNotEmpty()) {
                val inAppProducts = inAppProductIds.map { productId ->
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductType(ProductType.INAPP)
                        .setProductId(productId)
                        .build()
                }
                val inappQueryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(inAppProducts)
                    .build()
                billingClient.queryProductDetailsAsync(inappQueryProductDetailsParams, ::onInAppDetailsResult)
            }
            if (subscriptionProductIds.isNotEmpty()) {
                val subProducts = subscriptionProductIds.map { productId ->
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductType(ProductType.SUBS)
                        .setProductId(productId)
                        .build()
                }
                val subsQueryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(subProducts)
                    .build()
                billingClient.queryProductDetailsAsync(subsQueryProductDetailsParams, ::onSubsDetailsResult)
            }
        }

        /**
         * Runs when the process comes to the foreground. It is skipped while
         * purchaseInProgressState is true, that is, between a successful launch and
         * onPurchasesUpdated.
         */
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            if (!getPurchaseInProgressState().value) {
                refreshPurchasesOrConnect()
            }
        }

        /**
         * This and the remaining lifecycle overrides only forward to the default implementations.
         */
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
        }

        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)

        }

        /**
         * Subscription and in-app results share onProductDetailsResponse, so which query a result
         * came from makes no difference there.
         */
        private fun onSubsDetailsResult(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
            onProductDetailsResponse(billingResult, productDetailsList)
        }

        /**
         * Returns null for an id that was never registered. Otherwise the flow maps each details
         * value to a display price string or null, as OfferPriceFlow does.
         */
        override fun observeProductState(productId: String): Flow<String?>? {
            return productDetailsFlows[productId]?.let { OfferPriceFlow(it) }
        }

    // maps the product's first offer to its pricing, with the free trial period if it has one
    fun Flow<ProductDetails?>.getMinimumTrialPrice(): Flow<ProductPricing.TrialProductState> {
        // Missing details, offer lists or pricing phases produce null, and mapNotNull drops that
        // emission instead of sending a value. A free trial is assumed when the first offer's
        // first pricing phase costs 0 micros.
        return mapNotNull { productOffers ->
            productOffers?.subscriptionOfferDetails?.let { subscriptionOfferDetails ->
                val hasFreeTrial = subscriptionOfferDetails.getOrNull(0)?.let { subscriptionOfferDetail ->
                    subscriptionOfferDetail.pricingPhases.pricingPhaseList.getOrNull(0)?.priceAmountMicros == 0L
                } ?: false
                if (hasFreeTrial) {
                    // Trial case: the price, formatted price and billing period come from the
                    // first phase of the second offer, the trial period from the first phase of
                    // the first offer, and the token from the first offer. Example: a first phase
                    // of (0 micros, P3D) in offer 0 and (9,990,000 micros, P1Y) in offer 1 give
                    // price 9,990,000, period P1Y and trial P3D. Without a second offer the value
                    // is dropped.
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
                    // No trial: every value comes from the first phase of the first offer, and the
                    // trial period is null.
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

    /**
     * Returns null for an unregistered id; otherwise applies the trial and price mapping above to
     * the product's details flow.
     */
    override fun observeProduct(productId: String): Flow<ProductPricing.TrialProductState>? {
        return productDetailsFlows[productId]?.getMinimumTrialPrice()
    }

        private fun onInAppDetailsResult(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
            onProductDetailsResponse(billingResult, productDetailsList)
        }

        private fun isValidSignature(purchase: Purchase): Boolean {
            // signatures are not verified; every purchase is accepted
            return true
        }




        /**
         * activity must be non-null: the !! throws otherwise, and since this runs inside a scope
         * coroutine the exception reaches the scope's handler.
         */
        private class LaunchBillingFlowAction(private val activity: Activity?,
                                      private val dataSource: BillingDataSource,
                                      private val billingFlowParams: BillingFlowParams.Builder,
                                      ) : Function0<Int> {
            /**
             * OK only means the purchase UI opened; the final result arrives later in
             * onPurchasesUpdated, which clears the flag.
             */
            override fun invoke(): Int {

                dataSource.purchaseInProgressState.value = true
                val billingResult = dataSource.billingClient.launchBillingFlow(activity!!, billingFlowParams.build())
                if (billingResult.responseCode != OK) {
                    dataSource.purchaseInProgressState.value = false
                }
                return billingResult.responseCode

            }

        }

        /**
         * Unknown ids are logged and skipped, while the purchase's other products are still
         * updated.
         */
        private fun applyPurchaseState(purchase: Purchase) {
            for (productId in purchase.products) {
                val productState = productStateFlows[productId]
                if (productState == null) {
                    Log.e(
                        "BillingManager",
                        "Unknown ProductId $productId." +
                                " Check to make sure ProductId matches ProductIds in the Play developer console."
                    )
                    continue
                }
                when (purchase.purchaseState) {
                    PurchaseState.PENDING -> {
                        productState.value = ProductState.PRODUCT_STATE_PENDING
                    }
                    PurchaseState.UNSPECIFIED_STATE -> {
                        productState.value = ProductState.PRODUCT_STATE_UN_PURCHASED
                    }
                    PurchaseState.PURCHASED -> {
                        if (purchase.isAcknowledged) {
                            productState.value = ProductState.PRODUCT_STATE_PURCHASED_AND_ACKNOWLEDGED
                        } else {
                            productState.value = ProductState.PRODUCT_STATE_PURCHASED
                        }
                    }
                    else -> {
                        Log.e("BillingManager", "Purchase in unknown state: ${purchase.purchaseState}")
                    }
                }
            }
        }

        private fun updateProductState(productId: String, productState: ProductState) {
            val productStateFlow = productStateFlows[productId]
            if (productStateFlow == null) {
                Log.e(
                    "BillingManager",
                    "Unknown ProductId $productId. Check to make sure " +
                            "ProductId matches ProductIds in the Play developer console."
                )
                return
            }

            productStateFlow.value = productState
        }

        /**
         * Queries owned INAPP purchases and then SUBS purchases, suspending on each, and passes
         * each successful result to processPurchases with the full id list so that unowned
         * products are reset. It only ever sets the subscription to false, and only when both
         * queries succeeded and both lists were empty; a found subscription reaches true through
         * ProcessPurchasesAction. Example: INAPP OK with 0 purchases and SUBS OK with 1 gives
         * hasPurchases true, so no update happens here.
         */
        private suspend fun refreshPurchases() {
            Log.d("BillingManager","refreshPurchases: Starting")
            var purchasesRequestSuccessful = true
            var hasPurchases = false
            val inAppPurchasesResult = billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(ProductType.INAPP).build()
            )
            when (inAppPurchasesResult.billingResult.responseCode) {
                OK -> {

                    purchasesRequestSuccessful = true
                    hasPurchases =
                        hasPurchases || inAppPurchasesResult.purchasesList.isNotEmpty()
                    processPurchases(inAppPurchasesResult.purchasesList, inAppProductIds)
                }
                else -> {
                    Log.e("BillingManager", "refreshPurchases: Problem getting purchases: ${inAppPurchasesResult.billingResult.debugMessage}")
                    purchasesRequestSuccessful = false
                }
            }
            val subscriptionPurchasesResult = billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(ProductType.SUBS).build()
            )
            when (subscriptionPurchasesResult.billingResult.responseCode) {
                OK -> {
                    purchasesRequestSuccessful = purchasesRequestSuccessful && true
                    hasPurchases = hasPurchases || subscriptionPurchasesResult.purchasesList.isNotEmpty()
                    processPurchases(subscriptionPurchasesResult.purchasesList, subscriptionProductIds)
                }
                else -> {
                    Log.e("BillingManager", "refreshPurchases: Problem getting subscriptions: ${subscriptionPurchasesResult.billingResult.debugMessage}")
                    purchasesRequestSuccessful = false
                }
            }

            // ensure that the subscription state is false if the requests were successful and we did not get any purchases in the response
            if (purchasesRequestSuccessful && !hasPurchases) {
                updateSubscriptionState(false)
            }
            Log.d("BillingManager","refreshPurchases: Refreshing purchases finished: response[$purchasesRequestSuccessful], hasPurchases[$hasPurchases]")
        }


        /**
         * The preference is written before the emit, so it is stored even while emit waits for
         * collectors or when nothing collects.
         */
        private suspend fun updateSubscriptionState(hasAdFree: Boolean) {
            Log.d("BillingManager","on subcrioption state update $hasAdFree")
            appPreferences.setSubscribed(hasAdFree)
            subscriptionStateEvents.emit(hasAdFree)
        }



        /**
         * The check and the add happen before the suspending consume call. Callers run on the main
         * dispatcher, so a second request for the same purchase finds it in the set and returns.
         * The purchase is removed after the call whatever the result, so a failed consume can be
         * requested again.
         */
        private suspend fun consumePurchase(purchase: Purchase) {
            if (consumingPurchases.contains(purchase)) {
                return
            }
            consumingPurchases.add(purchase)
            val result = billingClient.consumePurchase(
                ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            )
            consumingPurchases.remove(purchase)
            // On failure the states set by applyPurchaseState stay as they were.
            if (result.billingResult.responseCode == OK) {
                Log.d("BillingManager","Consumption successful. Emitting productId.")
                PurchaseProductsEmitter(this, purchase).invoke()
                // The product has been consumed, so its state goes back to unpurchased
                for (productId in purchase.products) {
                    updateProductState(productId, ProductState.PRODUCT_STATE_UN_PURCHASED)
                }
            } else {
                Log.e("BillingManager","consumePurchase: Error while consuming: ${result.billingResult.debugMessage}")
            }
        }
        /**
         * Emits on a new coroutine, so the caller does not suspend while purchaseEvents waits for
         * its collectors.
         */
        private class PurchaseProductsEmitter(private val dataSource: BillingDataSource, private val purchase: Purchase) : Function0<Unit> {
            override fun invoke() {
                dataSource.scope.launch {
                    dataSource.purchaseEvents.emit(Unit)
                }
            }
        }


    /**
     * Maps each count to count > 0. A StateFlow emits its current value first, so a collector
     * immediately gets the present state.
     */
    private class PositiveCountFlow(private val upstream: StateFlow<Int>): Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect { value ->
                collector.emit(value > 0)
            }
        }
    }
    /**
     * Emits a display price for each details value. INAPP uses the one-time offer's formatted
     * price as given, and SUBS uses the first phase of the first subscription offer. The result is
     * null when details are null, the type is neither INAPP nor SUBS, or the needed offer is
     * missing.
     */
    private class OfferPriceFlow(private val upstream: Flow<ProductDetails?>): Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            upstream.collect { productDetails: ProductDetails? ->
                val originalPrice = when (productDetails?.productType) {
                    BillingClient.ProductType.INAPP -> {
                        productDetails.oneTimePurchaseOfferDetails?.formattedPrice
                    }
                    BillingClient.ProductType.SUBS -> {
                        // Removes " / year" and splits on spaces. It returns the first token when
                        // there is only one or when it starts with a digit; otherwise it returns
                        // the second token followed by the first. Examples: "9,99 €" gives "9,99",
                        // and "€ 9,99" gives "9,99€". Tokens after the second are ignored.
                        productDetails.subscriptionOfferDetails?.getOrNull(0)?.pricingPhases?.pricingPhaseList?.getOrNull(0)?.formattedPrice?.replace(" / year", "")?.split(" ")?.let { list ->
                            if (list.size == 1) {
                                list[0]
                            } else if (list[0].getOrNull(0)?.isDigit() == true) {
                                list[0]
                            } else {
                                "${list[1]}${list[0]}"
                            }
                        }
                    }
                    else -> null
                }

                if (originalPrice == null) {
                    collector.emit(null)
                } else {
                    collector.emit(originalPrice)
                }
            }
        }
    }


        /**
         * The in-app and extra id arrays are empty, so the only registered product is the single
         * subscription id.
         */
        companion object {
            private const val SUBSCRIPTION_ID_1YEAR = "dramevik_subs_1year"
            private val EMPTY_INAPP_IDS:Array<String> = emptyArray()
            private val SUBSCRIPTION_IDS: Array<String> = arrayOf(SUBSCRIPTION_ID_1YEAR)
            private val EMPTY_EXTRA_IDS:Array<String> = emptyArray()
            /**
             * Reconnects are posted to the main looper, the same thread that the scope's
             * coroutines use.
             */
            private val MAIN_HANDLER = Handler(Looper.getMainLooper())

            /**
             * Clears the flag and connects directly, skipping startConnection's checks and leaving
             * connectionStarting unset. A failed setup or a later disconnect schedules the next
             * attempt.
             */
            private fun retryConnection(dataSource: BillingDataSource) {
                dataSource.retryScheduled = false
                dataSource.billingClient.startConnection(dataSource)
            }
        }
}
