/*
 * A click on the view hides the owning fragment's keyboard.
 */
package app.product.select

import android.view.View

class ReloadClickListener(
    private val owner: ProductSelectListFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.hideKeyboard()
    }
}
