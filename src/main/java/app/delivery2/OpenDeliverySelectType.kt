package app.delivery2

import app.tour.Tour.AccountType

/**
 * Opens the delivery type picker when called as a function.
 */
class OpenDeliverySelectType(private val fragment: DeliveryFormFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.navigator.open(AccountType.delivery_select_type)
    }
}
