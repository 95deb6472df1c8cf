package pricing

/** The remove-ads price as the store lists it, in units of [currency] (2.99). */
sealed class PriceState {
    object Loading : PriceState()
    data class PriceLoaded(val amount: Double, val currency: String) : PriceState()
}
