/*
 * Any click on the attached view hides the owning fragment's keyboard.
 */
package app.categoryselect

import android.view.View

class ButtonClickListener(private val owner: CategorySelectFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.hideKeyboard()
    }
}
