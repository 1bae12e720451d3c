package dialogs

import android.widget.CompoundButton

class FlagToggleListener(val owner: BusinessHoursDialog) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // Visibility updates before isClosed is copied in; a null selectedDay stays null.
        owner.updateTimeVisibility()
        owner.selectedDay = owner.selectedDay?.copy(isClosed = !isChecked)
    }
}
