/*
 * Hides the owner fragment's keyboard on each click and does nothing else.
 */
package shop.payment.custom

import android.view.View

class PaymentActionClickListener(private val owner: PaymentCustomFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.hideKeyboard()
    }

}
