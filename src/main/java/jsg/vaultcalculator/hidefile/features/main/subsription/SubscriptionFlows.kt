package jsg.vaultcalculator.hidefile.features.main.subsription

import android.app.Activity
import android.widget.Toast
import billing.PurchaseManager
import dramevik.photovideolocker.hidephotovideo.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filter
import product.ProductState

// The billing outcomes the hesitant screen follows, under the names it calls them.
internal fun PurchaseManager.billingResults(): SharedFlow<Unit> = getBillingUnavailableFlow()

internal fun PurchaseManager.purchaseResults(): Flow<Boolean> = getSubscriptionStateFlow().filter { it }

internal fun PurchaseManager.billingErrors(): SharedFlow<Unit> = getNetworkErrorFlow()

/** The store could not run the purchase: says so. */
internal fun SubscriptionViewModel.onBillingResult(activity: Activity, result: Unit) =
    Toast.makeText(activity, R.string.remove_ads_billing_flow_service_error, Toast.LENGTH_SHORT).show()

internal fun ProductState.TrialProductState.trialPeriod(): String? = trialPeriod
