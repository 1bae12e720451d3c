/*
 * When invoked as a no-argument function, completes the view model's navigator with the
 * delivery_minimum_purchase_amount destination.
 */
package app.delivery2

import app.tour.DeliveryFormFragment.AccountType

class OpenMinimumPurchaseAction(private val fragment: DeliveryFormFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.navigator.complete(AccountType.delivery_minimum_purchase_amount)
    }
}
