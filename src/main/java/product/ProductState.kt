package product

/** A subscription as the store prices it: the base price, after the free trial if its offer has one. */
sealed class ProductState {
    data class TrialProductState(
        val priceMicros: Long,
        val price: String?,
        val billingPeriod: String?,
        val trialPeriod: String?,
        val offerToken: String
    ) : ProductState()
}
