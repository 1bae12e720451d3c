/*
 * Sets the title field's error to the given message, which may be null.
 */
package app.checkout

class SetErrorText(val form: TaxFormFragment): (String?) -> Unit {
    override fun invoke(error: String?) {
        form.binding.title.error = error
    }
}
