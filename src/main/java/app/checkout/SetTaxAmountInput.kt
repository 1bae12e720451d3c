/*
 * Writes the given amount into the tax amount field through setInputText.
 */
package app.checkout

import app.base.setInputText

class SetTaxAmountInput(val form: TaxFormFragment): (String?) -> Unit {
    override fun invoke(amount: String?) {
        form.binding.taxAmount.setInputText(amount!!)
    }
}
