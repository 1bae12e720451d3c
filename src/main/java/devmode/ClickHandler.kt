/*
 * Hides the keyboard when a view is clicked, on one of two fragments chosen by type. Type 0 casts
 * the fragment to DevModeFragment, and any other value casts it to LoyaltyHistoryFragment. A
 * mismatched fragment throws ClassCastException.
 */
package devmode

import android.view.View
import app.base.BaseViewModelFragment
import app.loyalty.LoyaltyHistoryFragment

class ClickHandler(
    private val viewModel: BaseViewModelFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val f = viewModel as DevModeFragment
                f.hideKeyboard()
            }
            else -> {
                val f = viewModel as LoyaltyHistoryFragment
                f.hideKeyboard()
            }
        }
    }
}
