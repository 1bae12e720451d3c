/*
 * Immutable state for a connected delivery setup: how many products have no weight, whether to
 * show the update-address note, and the providers to list.
 */
package app.delivery3

import com.garmevia.dralarix.data.model.SDeliveryProvider as DeliveryProvider

data class DeliveryConnectedState(
    val productCountWithoutWeight: Int,
    val showUpdateAddressNote: Boolean,
    val providers: List<DeliveryProvider>
) {
    /**
     * The text uses the SDeliveryConnected label rather than this class name, so logs show that
     * label.
     */
    override fun toString(): String =
        "SDeliveryConnected(productCountWithoutWeight=$productCountWithoutWeight, showUpdateAddressNote=$showUpdateAddressNote, providers=$providers)"
}
