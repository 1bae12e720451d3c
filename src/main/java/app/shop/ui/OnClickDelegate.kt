/*
 * Hides the owning fragment's keyboard whenever the attached view is clicked.
 */
package app.shop.ui

import android.view.View

class OnClickDelegate(private val owner: ShareStoriesFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.hideKeyboard()
    }
}
