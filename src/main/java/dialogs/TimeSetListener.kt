/*
 * Turns the picked hour and minute into an "H:M:00" string and passes it to the callback. For
 * example, 14 and 30 give "14:30:00".
 */
package dialogs

import android.app.TimePickerDialog
import android.widget.TimePicker

class TimeSetListener(private val onNewTimeSelected: (input: String) -> Unit) : TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(timePicker: TimePicker?, hourOfDay: Int, minute: Int) {
        val input = "$hourOfDay:${minute}:00"
        onNewTimeSelected(input)
    }

}
