/*
 * Fetches delivery time slots for the current shipment's provider. It copies the result into the
 * view model's dialog, note and code states.
 */
package app.delivery.ui2

import collections.join
import app.di4.onSuccess

class ShippingProviderCollector(
    private val viewModel: OrderDetailViewModel
) {
    // Loads the pickup slots of the shipment's delivery provider, if there is one
    suspend fun collect() {
        // A null anywhere in this chain skips the fetch, and a failed fetch leaves all three
        // states untouched.
        viewModel.shipmentState.value?.shippingLine?.dralarixDeliveryProvider?.let { provider ->
            val result = viewModel.repository.getDeliveryTimeSlots(provider)
            result.onSuccess { slots ->
                viewModel.dialogState.value = slots
                // When join yields null, an empty string is stored instead.
                viewModel.shipmentNote.value = slots.pickupDates.join() ?: ""
                viewModel.shipmentCode.value = slots.pickupTimes.join() ?: ""
            }
        }
    }
}
