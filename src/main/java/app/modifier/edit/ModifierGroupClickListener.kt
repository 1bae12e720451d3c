/*
 * Clicking the attached view makes the owner fragment's view model clear its data.
 */
package app.modifier.edit

import android.view.View

class ModifierGroupClickListener(
    private val owner: ModifierGroupFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        with(ModifierGroupFragment) {
            owner.viewModel.clearData()
        }
    }

}
