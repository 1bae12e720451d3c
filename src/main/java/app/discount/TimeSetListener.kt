/*
 * Applies a picked time to a stored DateTime and passes the result to the callback as a Date.
 */
package app.discount

import android.app.TimePickerDialog
import android.widget.TimePicker
import java.util.Date
import org.joda.time.DateTime

class TimeSetListener(
    private val action: (date: Date) -> Unit,
    private val dateTime: DateTime,
) : TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(
        view: TimePicker?,
        hour: Int,
        minute: Int
    ) {
        // The day, seconds and millis stay: 09:30:15 with 18:05 picked yields 18:05:15.
        val endDateTempTime = dateTime.withHourOfDay(hour)
        val endDateTemp = endDateTempTime.withMinuteOfHour(minute)
        action.invoke(Date(endDateTemp.millis))
    }
}
