package formatting

import java.text.NumberFormat

/** Prices as the purchase screens show them. */
object PriceFormatter {
    /** A whole amount with the locale's grouping, e.g. 25000 -> "25,000". */
    fun format(amount: Long): String = NumberFormat.getIntegerInstance().format(amount)
}
