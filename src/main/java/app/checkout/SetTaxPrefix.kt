/*
 * Sets the prefix text shown in the tax amount field, accepting null.
 */
package app.checkout

class SetTaxPrefix(val form: TaxFormFragment): (String?) -> Unit {
    override fun invoke(prefix: String?) {
        form.binding.taxAmount.prefixText = prefix
    }
}
