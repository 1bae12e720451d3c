/*
 * Puts the given description into the info view's text.
 */
package app.checkout

class SetDescriptionText(val form: TaxFormFragment): (String) -> Unit {
    override fun invoke(description: String) {
        form.binding.info.text = description
    }
}
