/*
 * Formats with grouping and two decimals; "0.00" if formatting throws.
 */
package app.core.parse

object PriceFormatter {
    fun formatPrice(price: Double?): String {
        return try {
            "%,.2f".format(price)
        } catch (e: Throwable) {
            "0.00"
        }
    }
}
