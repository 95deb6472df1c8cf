package jsg.garvania.hidefile.features.main.subsription

import billing.PurchaseManager

// The billing outcomes the first subscription screen follows: subscribed, a network error, and
// billing unavailable.
internal val PurchaseManager.flag get() = getSubscriptionStateFlow()

internal val PurchaseManager.purchase get() = getNetworkErrorFlow()

internal val PurchaseManager.result get() = getBillingUnavailableFlow()
