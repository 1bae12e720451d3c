/*
 * Copies each checked change of the attached switch into the view model's autoPublish value.
 */
package app.bind

import android.widget.CompoundButton

class ConnectionSwitchListener(
    private val fragment: ReviewsFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        fragment.viewModel.autoPublish.value = checked
    }
}
