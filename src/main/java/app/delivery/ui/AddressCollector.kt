/*
 * Shows the latest pickup address from the flow in the fragment's tvAddress view. A null or blank
 * address shows a placeholder string in the tertiary color, and any other address is shown in the
 * primary color.
 */
package app.delivery.ui

import app.core.parse.ColorResolver
import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import util.StringUtils

internal class AddressCollector(
    private val flow: Flow<String?>,
    private val fragment: DeliveryFragment
) {
    suspend fun collect() {
        // collect suspends until the flow ends or the calling coroutine is cancelled.
        flow.collectLatest { address ->
            if (StringUtils.isBlank(address)) {
                fragment.binding.tvAddress.setText(R.string.pickup_address_placeholder)
                fragment.binding.tvAddress.setTextColor(ColorResolver.resolveColor(R.color.tertiary, fragment.requireContext()))
            } else {
                fragment.binding.tvAddress.text = address
                fragment.binding.tvAddress.setTextColor(ColorResolver.resolveColor(R.color.primary, fragment.requireContext()))
            }
        }
    }
}
