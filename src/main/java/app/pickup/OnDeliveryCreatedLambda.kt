/*
 * Handles the view model's reload event once the save has reported success, sending a result to
 * the parent fragment and hiding the keyboard.
 */
package app.pickup

import androidx.core.os.bundleOf
import app.di4.Event

class OnDeliveryCreatedLambda(
    private val fragment: PickupFragment
) : (Event<Boolean?>) -> Unit {
    override fun invoke(event: Event<Boolean?>) {
        // A null or false content does nothing at all, so the keyboard stays open.
        if (event.content == true) {
            val viewModel = fragment.viewModel
            // The parent gets the "PICKUP" result only when no instruction existed yet; the
            // keyboard is hidden in both cases.
            if (!viewModel.hasInstruction) {
                fragment.getParentFragmentManager().setFragmentResult(
                    "delivery_method_created",
                    bundleOf(
                        "delivery_method_created_key" to "PICKUP"
                    )
                )
            }
            fragment.hideKeyboard()
        }
    }
}
