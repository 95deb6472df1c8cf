package billing

import product.ProductState

object PriceStateUtils {
    /** The hesitant offer follows a close only when the subscription has a free trial to offer. */
    fun isHesitant(state: ProductState.TrialProductState): Boolean = state.trialPeriod != null
}
