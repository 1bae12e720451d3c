package app.discount

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.base.BaseDateTime

/**
 * Passes the picked calendar date to action as a java.util.Date, keeping the original time.
 */
internal class DatePickerListener(
    private val action: (Date) -> Unit,
    private val dateTime: DateTime
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Applies the picked year, month (picker is 0-based) and day to the original time
        val withYear: DateTime = dateTime.withYear(year)
        // Adding one undoes the picker's 0-based month, e.g. picked 11 becomes 12.
        val withMonth: DateTime = withYear.withMonthOfYear(month + 1)
        val changed: BaseDateTime = withMonth.withDayOfMonth(dayOfMonth)

        action(Date(changed.millis))
    }

}
