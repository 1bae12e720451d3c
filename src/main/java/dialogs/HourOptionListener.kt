/*
 * Shows, in the dialog's message line, the time the store would reopen for whichever duration
 * option is checked. The fixed options add 1, 2, 4 or 12 hours to the current time. The
 * business-hours option reads today's opening time from the dialog's bundle, falling back to
 * 09:00:00 when the list or time is null. An unrecognised option clears the message.
 */
package dialogs

import android.widget.RadioGroup
import com.garmevia.dralarix.R
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.text.SimpleDateFormat
import java.util.Locale

class HourOptionListener(
    private val dialog: OpenAfterDialog,
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // 'hh' is the 12-hour clock and 'aa' the AM/PM marker, so 13:30 plus one hour prints as
        // 01:30 PM.
        val fullHour = DateTimeFormat.forPattern("hh:mm aa")
        // Joda counts the days of the week from 1, the business hours list from 0.
        val todayWeekDay = DateTime().dayOfWeek - 1
        val message = when (checkedId) {
            R.id.hour_1 -> {
                dialog.getString(
                    R.string.your_store_reopens_today,
                    fullHour.print(DateTime().plusHours(1))
                )
            }
            R.id.hour_2 -> {
                dialog.getString(
                    R.string.your_store_reopens_today,
                    fullHour.print(DateTime().plusHours(2))
                )
            }
            R.id.hour_4 -> {
                dialog.getString(
                    R.string.your_store_reopens_today,
                    fullHour.print(DateTime().plusHours(4))
                )
            }
            R.id.hour_12 -> {
                dialog.getString(
                    R.string.your_store_reopens_today,
                    fullHour.print(DateTime().plusHours(12))
                )
            }
            R.id.hour_follow_business -> {
                // The stored opening time is parsed in 24-hour form and printed in the same
                // 12-hour form as the other options, e.g. 17:00:00 becomes 05:00 PM.
                val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.US)
                val displayFormat = SimpleDateFormat("hh:mm aa", Locale.US)
                val openTime: String? =
                    dialog.businessHourBundle.businessHours?.get(todayWeekDay)?.openTime
                val date: String = openTime ?: "09:00:00"
                dialog.getString(
                    R.string.your_store_reopens_today,
                    timeFormat.parse(date)?.let { displayFormat.format(it) } ?: "N/A"
                )
            }
            else -> ""
        }
        dialog.binding.message.text = message
    }
}
