package app.order.model

/**
 * The period an order list, report or export covers. The order of the constants is the order of
 * the export dialog's date labels.
 */
enum class DateRange {
    ALL_TIME, TODAY, YESTERDAY, LAST_7D, LAST_30D;

    /** The server's `period` value; null for ALL_TIME (no date filter). */
    fun getDateRangeParam(): String? = when (this) {
        ALL_TIME -> null
        TODAY -> "today"
        YESTERDAY -> "yesterday"
        LAST_7D -> "week"
        LAST_30D -> "month"
    }
}
