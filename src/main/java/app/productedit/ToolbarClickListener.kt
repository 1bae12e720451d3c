/*
 * Calls the fragment's hideKeyboard on every click of the view it is attached to.
 */
package app.productedit

import android.view.View

class ToolbarClickListener(val fragment: ProductEditFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.hideKeyboard()
    }
}
