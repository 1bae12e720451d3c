/*
 * Reacts to the business-hours switch in one of three ways: a schedule dialog when a refresh is
 * pending, the open-after dialog when switched off, or a load coroutine when switched on.
 */
package app.shop

import android.app.AlertDialog
import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.garmevia.dralarix.R
import kotlinx.coroutines.launch

class BusinessHoursSwitchListener(private val fragment: HomeFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        if (fragment.pendingRefresh) {
            // Only the negative button's listener receives the new checked state; the positive one
            // gets just the fragment.
            AlertDialog.Builder(fragment.requireContext()).setTitle(R.string.business_hours).setMessage(R.string.change_schedule_message).setNegativeButton(R.string.disable_schedule, ConfirmationClickListener(fragment, isChecked)).setPositiveButton(R.string.change_schedule, ConfirmClickListener(fragment)).show()
        } else if (!isChecked) {
            // isChecked is always false here.
            fragment.showOpenAfterDialog(isChecked)
        } else if (isChecked) {
            val viewModel = fragment.viewModel
            // The load runs on viewModelScope, so it continues after this callback returns.
            viewModel.viewModelScope.launch {
                ItemLoader(viewModel, true, 0).load()
            }
        }
    }
}
