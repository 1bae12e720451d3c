/*
 * Hides the customer detail screen's keyboard on any click it receives.
 */
package app.customer2

import android.view.View

class ActionClickListener(val screen: CustomerDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        screen.hideKeyboard()
    }
}
