/*
 * Sets the infoPrice text view to the given string; null is allowed.
 */
package app.delivery2

class TextBinder(
    private val fragment: DeliveryFormFragment,
) : (String?) -> Unit {

    override fun invoke(name: String?) {
        fragment.binding.infoPrice.text = name
    }
}
