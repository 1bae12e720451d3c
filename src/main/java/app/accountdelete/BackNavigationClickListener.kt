/*
 * Toolbar navigation clicks on this screen just hide the fragment's keyboard.
 */
package app.accountdelete

import android.view.View

internal class BackNavigationClickListener(
    private val fragment: AccountDeleteFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.hideKeyboard()
    }
}
