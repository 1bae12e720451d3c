/*
 * Click listener whose only action is hiding the keyboard through the fragment.
 */
package app.delivery.ui

class BackClickListener(
    private val fragment: DeliveryFragment
) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View) {
        fragment.hideKeyboard()
    }
}
