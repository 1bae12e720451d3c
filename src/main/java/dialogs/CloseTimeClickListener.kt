/*
 * Opens the time picker for the selected day's closing time, starting from its current value, or
 * null when no day is selected.
 */
package dialogs

import android.view.View
import com.garmevia.dralarix.databinding.DialogBusinessHoursBinding

class CloseTimeClickListener(private val dialog: BusinessHoursDialog, private val binding: DialogBusinessHoursBinding) : View.OnClickListener  {

    override fun onClick(v: View?) {
        dialog.showTimePicker(CloseTimeSetter(dialog, binding), dialog.selectedDay?.closeTime)
    }

}
