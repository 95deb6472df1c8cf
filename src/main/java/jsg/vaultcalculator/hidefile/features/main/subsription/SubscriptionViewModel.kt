package jsg.vaultcalculator.hidefile.features.main.subsription

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.PurchaseManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import product.ProductState

/** The yearly subscription for the subscription screens: its price and the purchase. */
@HiltViewModel
class SubscriptionViewModel @Inject constructor(
    val billing: PurchaseManager,
) : ViewModel() {

    val priceFlow = MutableStateFlow<ProductState?>(null)

    init {
        viewModelScope.launch {
            billing.observeProduct("dramevik_subs_1year")?.collect { priceFlow.value = it }
        }
    }

    fun productState(): StateFlow<ProductState?> = priceFlow

    fun purchaseManager(): PurchaseManager = billing

    fun purchase(activity: Activity?, productId: String) {
        billing.launchBillingFlow(activity, productId)
    }
}
