package app.discount

import java.util.Date
import org.joda.time.DateTime

// Takes the picked date as the end date when it is after the current start date.
class EndDateChecker(private val host: DiscountDateDialog) : (Date) -> Unit {
    /**
     * Strict isAfter: choosing exactly the start date leaves the end date unchanged.
     */
    override fun invoke(value: Date) {
        val newDate = DateTime(value)
        val currentStart = DateTime(host.startDate)
        if (newDate.isAfter(currentStart)) host.setEndDate(value)
    }
}
