package formatting

import java.text.NumberFormat

/** Prices as the purchase screens show them. */
object PriceFormatter {
    /** An amount with the locale's grouping and its fraction, e.g. 25000.0 -> "25,000", 2.99 -> "2.99". */
    fun format(amount: Double): String = NumberFormat.getNumberInstance().format(amount)
}
