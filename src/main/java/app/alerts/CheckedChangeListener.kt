/*
 * Adapts CompoundButton checked changes to a lambda receiving only the new checked state.
 */
package app.alerts

import android.widget.CompoundButton

class CheckedChangeListener(private val listener: (Boolean) -> Unit) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        listener(isChecked)
    }
}
