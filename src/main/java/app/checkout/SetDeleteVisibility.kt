/*
 * Shows the delete button when passed true; otherwise sets it to GONE so it takes no layout space.
 */
package app.checkout

import android.view.View

class SetDeleteVisibility(val form: TaxFormFragment): (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        form.binding.deleteButton.apply{
            visibility = if(visible) View.VISIBLE else View.GONE
        }
    }
}
