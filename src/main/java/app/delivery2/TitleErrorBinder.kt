/*
 * Sets the title input's error to the given string; null is assigned as is.
 */
package app.delivery2

class TitleErrorBinder(
    private val fragment: DeliveryFormFragment,
) : (String?) -> Unit {

    override fun invoke(error: String?) {
        fragment.binding.title.error = error
    }
}
