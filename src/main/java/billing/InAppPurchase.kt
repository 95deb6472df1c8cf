package billing

import android.app.Activity
import kotlinx.coroutines.flow.StateFlow
import pricing.PriceState

/** The remove-ads purchase; `app.billing.InAppPurchase` joins it under its own member names. */
interface InAppPurchase {
    val purchaseState: StateFlow<PurchaseState>
    val priceState: StateFlow<PriceState>
    fun purchase(activity: Activity)
}
