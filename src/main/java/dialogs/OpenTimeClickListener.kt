/*
 * Opens the time picker for the selected day's opening time, starting from its current value, or
 * null when no day is selected.
 */
package dialogs

import android.view.View
import com.garmevia.dralarix.databinding.DialogBusinessHoursBinding

class OpenTimeClickListener(private val dialog: BusinessHoursDialog, private val binding: DialogBusinessHoursBinding) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.showTimePicker(OpenTimeSetter(dialog, binding), dialog.selectedDay?.openTime)
    }
}
