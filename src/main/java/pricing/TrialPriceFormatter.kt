package pricing

import android.content.Context
import product.ProductState

/** The hesitant and first subscription screens' price texts. */
object TrialPriceFormatter {

    fun formatPrice(state: ProductState.TrialProductState, context: Context, upperCase: Boolean): String =
        PriceFormatter.getPricePhrasing(state, context, upperCase)

    fun formatPrice(context: Context, price: String): String = price

    /** The trial's length, or (when the offer has none and [fallbackToPrice]) the price phrase. */
    fun formatTrialPrice(state: ProductState.TrialProductState, context: Context, fallbackToPrice: Boolean): String =
        state.trialPeriod?.let { PriceFormatter.formatTrialPeriod(context, it) }
            ?: if (fallbackToPrice) formatPrice(state, context, false) else ""
}
