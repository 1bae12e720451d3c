package app.business

import android.view.View
import app.base.BaseViewModelFragment
import app.customer.ui.CustomerListFragment

class ClickDispatcher(
    private val owner: BaseViewModelFragment,
    private val kind: Int
) : View.OnClickListener {

    // kind 0 belongs to the business screen, any other value to the customer list
    override fun onClick(v: View?) {
        // Each cast throws if owner is not the fragment type that kind implies.
        if (kind == 0) {
            (owner as BusinessFragment).hideKeyboard()
        } else {
            (owner as CustomerListFragment).hideKeyboard()
        }
    }
}
