/*
 * Toolbar navigation click handler that only hides the fragment's keyboard.
 */
package app.sollelio

import android.view.View

class NavigationClickListener(private val fragment: ArchivedOrderListFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.hideKeyboard()
    }
}
