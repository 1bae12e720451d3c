/*
 * Dials the customer's mobile through the fragment, passing an empty string when the info or the
 * mobile is null.
 */
package app.customer2

import app.customer.model.CustomerInfo

class SetDetailTextAction(private val orderInfo: CustomerInfo?, private val fragment: CustomerDetailFragment) : () -> Unit {
    override fun invoke() {
        CustomerDetailFragment.dialPhone(fragment, orderInfo?.mobile ?: "")
    }
}
