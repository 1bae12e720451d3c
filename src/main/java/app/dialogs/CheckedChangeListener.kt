/*
 * Reacts to a switch being toggled and picks its action by kind, casting target to match. Kind 0
 * shows or hides the inventory's available-items view. Any other kind drives the store-status
 * switch in the store settings screen, routed through the business-hours schedule and the view
 * model.
 */
package app.dialogs

import android.app.AlertDialog
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import app.onlinestore.ConfirmDisableClickListener
import app.onlinestore.OpenBusinessHoursClickListener
import app.onlinestore.StoreSettingsFragment
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogProductInventoryBinding
import kotlinx.coroutines.launch

class CheckedChangeListener(
    private val target: Any,
    private val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                (target as DialogProductInventoryBinding).let { binding ->
                    binding.availableItems.visibility = if (!isChecked) View.GONE else View.VISIBLE
                }
            }
            else -> {
                val fragment = target as StoreSettingsFragment
                val viewModel = fragment.viewModel
                // While a business-hours schedule is on, the toggle is not applied here. The
                // dialog lets the user either disable the schedule, passing the new checked state
                // on, or open business hours instead.
                if (viewModel.followingBusinessHours.value) {
                AlertDialog.Builder(fragment.requireContext())
                    .setTitle(R.string.business_hours)
                    .setMessage(R.string.change_schedule_message)
                    .setNegativeButton(R.string.disable_schedule, ConfirmDisableClickListener(fragment, isChecked))
                    .setPositiveButton(R.string.change_schedule, OpenBusinessHoursClickListener(fragment))
                    .show()
            } else if (!isChecked) {
                // Turning the store off goes through the fragment's save confirmation instead of
                // an immediate update.
                fragment.showSaveConfirmDialog(isChecked)
            } else if (isChecked) {
                // Turning it on saves at once, and launching in viewModelScope lets the suspending
                // update run from this non-suspending listener.
                viewModel.viewModelScope.launch {
                    viewModel.updateStatus(true, 0)
                }
            }
            }
        }
    }
}
