/*
 * Click listener whose only effect is hiding the order detail keyboard.
 */
package app.order

import android.view.View

class ClickHandler(
    private val fragment: OrderDetailFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.hideKeyboard()
    }
}
