/*
 * Opens the loyalty adjust dialog for the screen's customer and passes that customer under the
 * "customer" argument key.
 */
package app.customer2

import androidx.core.os.bundleOf
import app.customer.model.CustomerInfo
import app.loyalty2.LoyaltyAdjustDialog

class AdjustPointsAction(val orderInfo: CustomerInfo?, val fragment: CustomerDetailFragment) : () -> Unit {
    override fun invoke() {
        // Does nothing when the info or its customer is null.
        orderInfo?.customer?.let {
            val dialog = LoyaltyAdjustDialog()
            dialog.arguments = bundleOf(Pair("customer", it))
            dialog.show(fragment.childFragmentManager, "adjust_points")
        }
    }
}
