/*
 * Calls the owning fragment's hideKeyboard when the toolbar navigation icon is tapped, and does
 * nothing else.
 */
package extension

import android.view.View

class ToolbarNavigationListener(private val ownerFragment: ExtensionGaFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        ownerFragment.hideKeyboard()
    }
}
