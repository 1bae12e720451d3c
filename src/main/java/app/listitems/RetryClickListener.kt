/*
 * Click listener that only hides the fragment's keyboard and ignores the clicked view.
 */
package app.listitems

import android.view.View

internal class RetryClickListener(
    private val fragment: ReviewListFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.hideKeyboard()
    }
}
