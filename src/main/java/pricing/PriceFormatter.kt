package pricing

import android.content.Context
import dramevik.photovideolocker.hidephotovideo.R
import java.util.Locale
import product.ProductState

/** The subscription's price texts: the price with its period, the price a month, the trial length. */
object PriceFormatter {

    /** "$19.99/year" from the store's formatted price and ISO period (P1Y, P1M, P1W). */
    fun getPricePhrasing(state: ProductState.TrialProductState, context: Context, upperCase: Boolean): String {
        val text = state.price.orEmpty() + "/" + context.getString(periodUnit(state.billingPeriod))
        return if (upperCase) text.uppercase(Locale.ROOT) else text
    }

    /** The price spread over [months] months, with the store price's currency sign: "$1.67". */
    fun getPricePerMonth(context: Context, priceMicros: Long, currency: String, months: Int): String =
        currency + String.format(Locale.getDefault(), "%.2f", priceMicros / 1_000_000.0 / months)

    /** "3 days" from an ISO period such as P3D or P1W. */
    fun formatTrialPeriod(context: Context, period: String): String {
        val count = period.filter { it.isDigit() }.toIntOrNull() ?: 0
        val days = if (period.endsWith("W")) count * 7 else count
        return context.resources.getQuantityString(R.plurals.sub_trial_days, days, days)
    }

    private fun periodUnit(period: String?): Int = when {
        period == null || period.endsWith("Y") -> R.string.sub_period_year
        period.endsWith("M") -> R.string.sub_period_month
        else -> R.string.sub_period_week
    }
}

/** The trial product's price as the screens read it. */
fun ProductState.TrialProductState.trialPrice(): String? = trialPeriod

fun ProductState.TrialProductState.price(): Long = priceMicros

/** The currency sign of the store's formatted price ("$19.99" -> "$"). */
fun ProductState.TrialProductState.currency(): String = price.orEmpty().filterNot { it.isDigit() || it == '.' || it == ',' || it.isWhitespace() }
