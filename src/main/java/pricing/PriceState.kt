package pricing

/** The remove-ads price as the store lists it: whole units of [currency]. */
sealed class PriceState {
    object Loading : PriceState()
    data class PriceLoaded(val amount: Long, val currency: String) : PriceState()
}
