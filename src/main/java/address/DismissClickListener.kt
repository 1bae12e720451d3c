/*
 * Hides the keyboard through the owning fragment whenever the view is clicked.
 */
package address

import android.view.View

class DismissClickListener(private val owner: AddressPickupFragment) : View.OnClickListener {
    override fun onClick(it: View) = owner.hideKeyboard()
}
