/*
 * Closes the held fragment on every click, ignoring the clicked view.
 */
package app.clicks

import android.view.View

class PaymentInstructionsClickListener(val fragment: PaymentInstructionsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.close()
    }
}
