package jsg.garvania.hidefile.features.main.subsription

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.PurchaseManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import purchase.SubscriptionState

class SubscriptionViewModel @Inject constructor(
    val billingManager: PurchaseManager,
) : ViewModel() {

    val state = MutableStateFlow<SubscriptionState>(SubscriptionState.Idle)

    init {
        collectYearlyProduct()
    }

    fun purchase(activity: Activity?, subscriptionPackage: String) {
        billingManager.launchPurchase(
            activity,
            subscriptionPackage
        )
    }

    fun collectYearlyProduct() {
        viewModelScope.launch(Dispatchers.IO) {
            billingManager.observeProduct("dramevik_subs_1year")
                ?.collect { state.emit(it) }
        }
    }
}
