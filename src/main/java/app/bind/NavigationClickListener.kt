/*
 * Calls the fragment's hideKeyboard on each click and does nothing else.
 */
package app.bind

import android.view.View

class NavigationClickListener(
    private val fragment: ReviewsFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.hideKeyboard()
    }
}
