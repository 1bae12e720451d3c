/*
 * Sets the tax amount field's hint to the given string.
 */
package app.checkout

class SetTaxHint(val form: TaxFormFragment): (String) -> Unit {
    override fun invoke(hint: String) {
        form.binding.taxAmount.hint = hint
    }
}
