package app.discount

import java.util.Date
import org.joda.time.DateTime

// Takes the picked date as the end date when it is after the current start date.
class StartDateChecker(private val host: DiscountDateDialog) : (Date) -> Unit {
    /**
     * isAfter is strict, so a date equal to the start is ignored.
     */
    override fun invoke(value: Date) {
        val newDate = DateTime(value)
        val currentStart = DateTime(host.startDate)
        if (newDate.isAfter(currentStart)) host.setEndDate(value)
    }
}
