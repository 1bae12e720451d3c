/*
 * Callback for showTimePicker that stores a picked "HH:mm:ss" time as the dialog's open time and
 * shows it formatted for the locale.
 */
package dialogs

import app.layout.formatTimeForLocale
import com.garmevia.dralarix.databinding.DialogBusinessHoursBinding

class OpenTimeSetter(
    val dialog: BusinessHoursDialog,
    val binding: DialogBusinessHoursBinding
) : (String) -> Unit {
    override fun invoke(time: String) {
        dialog.selectedDay = dialog.selectedDay?.copy(openTime = time)
        binding.tvOpenHour.text = formatTimeForLocale(time)
    }
}
