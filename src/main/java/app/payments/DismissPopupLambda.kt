/*
 * Bundle callback that ignores its argument and opens the pop_up deep link.
 */
package app.payments

import android.os.Bundle

class DismissPopupLambda(private val fragment: PaymentMethodsFragment) : (Bundle) -> Unit {
    override fun invoke(it: Bundle) {
                fragment.viewModel.openDeepLink("pop_up")
    }
}
