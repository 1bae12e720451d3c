/*
 * Handles the group's active switch: the checked value is copied into the view model, then
 * reverted to false with a warning when no modifier is active.
 */
package app.modifier.edit

import android.widget.CompoundButton

import com.garmevia.dralarix.R

import app.di4.Event

class ActiveToggleListener(
    private val owner: ModifierGroupFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(view: CompoundButton, active: Boolean) {
        with(ModifierGroupFragment) {

            val viewModel = owner.viewModel

            viewModel.activeState.value = active

            val anyActive = active && viewModel.modifiersState.value.any {
                it.isActive
            }

            // An active group needs at least one active modifier
            if (active && !anyActive) {
                // Turning the group on while every modifier is inactive, or the list is empty (any
                // returns false), undoes the write above and posts the title and text wrapped in
                // an Event.
                viewModel.activeState.value = false
                viewModel.messageState.value =
                    Event(
                        Pair(
                            viewModel.resourceProvider.getString(R.string.dialog_oops_title),
                            viewModel.resourceProvider.getString(R.string.modifier_group_one_must_be_active)
                        )
                    )
            }
        }
    }

}
