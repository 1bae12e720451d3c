package app.accountdelete

import android.view.View
import app.base.BaseViewModelFragment
import ui.tax.TaxTypeFragment

/** Click listener shared by two fragments: [kind] 0 is [AccountDeleteFragment], any other [TaxTypeFragment]. */
internal class ToolbarClickListener(
    private val fragment: BaseViewModelFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Both branches hide the keyboard.
        when (kind) {
            // A kind that does not match the fragment's type throws ClassCastException.
            0 -> (fragment as AccountDeleteFragment).hideKeyboard()
            else -> (fragment as TaxTypeFragment).hideKeyboard()
        }
    }
}
