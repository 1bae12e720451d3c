/*
 * Turns a tapped suggestion into navigation to that operating-hours entry, then signals the dialog
 * to close.
 */
package app.customer.search

import android.view.View
import android.widget.AdapterView
import app.di4.Event

/**
 * Opens the operating hours picked from the suggestion list.
 */
class HoursItemClickListener(val dialog: AddOperatingHoursDialog) : AdapterView.OnItemClickListener {

    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // getOrNull makes an out-of-range position a no-op.
        val item = dialog.operatingHours.getOrNull(position)
        if (item != null) {
            val viewModel = dialog.viewModel
            viewModel.productRepository.navigateTo(viewModel.userRepository.categories.operatingHours(item, false))
            // The dialog's loadingState collector dismisses the sheet on this true event.
            viewModel.loadingState.value = Event(true)
        }
    }
}
