/*
 * Click listener that only hides the given fragment's keyboard.
 */
package app.account.description

import android.view.View

class ToolbarBackListener(

    private val fragment: AccountDescriptionFragment

) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.hideKeyboard()
    }
    
}
