/*
 * Click handler that only hides the owning fragment's keyboard.
 */
package app.payment.config

import android.view.View

class ReviewClickListener(
    private val owner: PaymentMethodFragment
): View.OnClickListener {

    override fun onClick(p0: View?) {
        owner.hideKeyboard()
    }
}
