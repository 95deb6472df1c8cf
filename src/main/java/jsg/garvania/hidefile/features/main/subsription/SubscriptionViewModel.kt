/*
 * Holds the yearly subscription product as screen state and passes purchase requests to the
 * billing manager. The init block starts collection at once on the IO dispatcher, so state is null
 * until the first product arrives. purchase hands the activity and product id straight to
 * launchBillingFlow.
 */
package jsg.garvania.hidefile.features.main.subsription

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.PurchaseManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import product.ProductState

class SubscriptionViewModel @Inject constructor(
    val billingManager: PurchaseManager,
) : ViewModel() {

    val state = MutableStateFlow<ProductState?>(null)

    /** The yearly product for the screen's labels, and the billing outcomes it follows. */
    val labels get() = state
    val billing get() = billingManager

    init {
        collectYearlyProduct()
    }

    fun purchase(activity: Activity?, subscriptionPackage: String) {
        billingManager.launchBillingFlow(
            activity,
            subscriptionPackage
        )
    }

    fun collectYearlyProduct() {
        viewModelScope.launch(Dispatchers.IO) {
            // If observeProduct returns null, the safe call skips collection and state stays null.
            // The id matches the one PurchaseYearlyAction buys.
            billingManager.observeProduct("dramevik_subs_1year")
                ?.collect { state.emit(it) }
        }
    }
}
