/*
 * When the all-day switch is checked, the time rows are hidden and a copy of the selected day with
 * that flag replaces it. A null day stays null.
 */
package dialogs

import android.widget.CompoundButton

class ToggleListener(private val dialog: BusinessHoursDialog) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        dialog.updateAllDayVisibility(!isChecked)
        dialog.selectedDay = dialog.selectedDay?.copy(isAllDay = isChecked)
    }
}
