/*
 * Handles the result bundle of the close-shop dialog. The three flags are checked independently,
 * so one bundle can trigger several actions. On confirm, the item load and the optional
 * follow-business-hours update run as two separate coroutines with no ordering between them.
 */
package app.shop

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CancelConfirmResultListener(private val fragment: HomeFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Missing keys read as false, so an empty bundle does nothing.
        if (result.getBoolean("cancel")) {
            // Cancelling turns the switch back on.
            fragment.setSwitchChecked(true)
        }
        if (result.getBoolean("open_business_hours")) {
            val viewModel = fragment.viewModel
            viewModel.productRepository.navigateTo(viewModel.userRepository.settings.businessHours)
        }
        if (result.getBoolean("confirm")) {
            // getInt gives 0 when "time" is absent.
            val time = result.getInt("time")
            val isFollowBusinessHours = result.getBoolean("is_follow_business_hours")
            val viewModel2 = fragment.viewModel
            viewModel2.viewModelScope.launch {
                ItemLoader(viewModel2, false, time).load()
            }
            if (isFollowBusinessHours) {
                val viewModel3 = fragment.viewModel
                viewModel3.viewModelScope.launch {
                    ScheduleEnabledUpdater(viewModel3, true).update()
                }
            }
        }
    }
}
