/*
 * Handles toolbar navigation clicks by hiding the detail screen's keyboard.
 */
package review

import android.view.View

class BackClickListener(
    val fragment: ReviewDetailFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.hideKeyboard()
    }
}
