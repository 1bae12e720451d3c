/*
 * Applies the open-after dialog's result Bundle. The three boolean flags are checked
 * independently, so one result can restore the switch, open business hours and save the status
 * together.
 */
package app.onlinestore

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class StoreSettingsFragmentResultListener(
    private val fragment: StoreSettingsFragment,
    private val followBusinessHours: Boolean
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, args: Bundle) {
        if (args.getBoolean("cancel")) {
            // If the user cancels, set availability switch to ON
            val binding = fragment.binding
            // The listener is detached so setting isChecked does not rerun the switch handler and
            // reopen dialogs.
            binding.available.setOnCheckedChangeListener(null)
            binding.available.isChecked = true
            binding.available.setOnCheckedChangeListener(fragment.onSwitchChangedListener)
        }
        if (args.getBoolean("open_business_hours")) {
            val viewModel = fragment.viewModel
            viewModel.productRepository.navigateTo(viewModel.userRepository.settings.businessHours)
        }
        if (args.getBoolean("confirm")) {
            // Missing keys read as false or 0, so a confirm without "time" passes openAt as 0.
            val openAt = args.getInt("time")
            val followBusinessHoursRef = args.getBoolean("is_follow_business_hours")
            fragment.viewModel.updateStatus(followBusinessHours, openAt)

            // The user chose to follow business hours in the dialog
            if (followBusinessHoursRef) {
                fragment.viewModel.updateAvailability(true)
            }
        }
    }
}
