package app.billing

/** The billing connection and the remove-ads ownership it reports. */
sealed class VipState {
    object Initial : VipState()
    object Connected : VipState()
    object Disconnected : VipState()
    object Purchased : VipState()
}
