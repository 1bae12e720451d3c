/*
 * Writes the given tax-included label into its field through setInputText.
 */
package app.checkout

import app.base.setInputText

class SetTaxIncludedInput(val form: TaxFormFragment): (String) -> Unit {
    override fun invoke(taxIncluded: String) {
        form.binding.taxIncluded.setInputText(taxIncluded)
    }
}
