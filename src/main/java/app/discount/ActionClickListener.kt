/*
 * Any click on the attached view hides the keyboard through the fragment.
 */
package app.discount

import android.view.View

class ActionClickListener(
    private val fragment: DiscountDetailsFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.hideKeyboard()
    }
}
