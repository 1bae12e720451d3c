/*
 * When invoked as a no-argument function, completes the view model's navigator with the
 * delivery_select_type destination.
 */
package app.delivery2

import app.tour.DeliveryFormFragment.AccountType

class OpenDeliverySelectType(private val fragment: DeliveryFormFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.navigator.complete(AccountType.delivery_select_type)
    }
}
