/*
 * Hides the fragment's keyboard whenever the view this listener is attached to is clicked.
 */
package app.placesearch

import android.view.View

class ButtonClickListener(val target: PickupAddressMapFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        target.hideKeyboard()
    }
}
