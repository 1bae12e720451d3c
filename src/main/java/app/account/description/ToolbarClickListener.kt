/*
 * Toolbar click listener whose behavior depends on type. Type 0 hides an
 * AccountDescriptionFragment's keyboard, and any other value submits empty selections to a
 * CustomerFilterDialog's view model and dismisses it.
 */
package app.account.description

import android.view.View
import androidx.fragment.app.Fragment
import app.discount.filter.CustomerFilterDialog

class ToolbarClickListener(

    // 0 for AccountDescriptionFragment, anything else for CustomerFilterDialog
    private val type: Int,
    private val fragment: Fragment

) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            // The cast throws if the fragment is not the class matching type.
            0 -> (fragment as AccountDescriptionFragment).hideKeyboard()
            else -> (fragment as CustomerFilterDialog).run {
                viewModel.submitSelection(
                    emptyList(), emptyList()
                )
                dismiss()
            }
        }
    }
}
