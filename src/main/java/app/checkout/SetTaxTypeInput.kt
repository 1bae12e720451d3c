package app.checkout

import app.base.setInputText

class SetTaxTypeInput(val form: TaxFormFragment): (String) -> Unit {
    override fun invoke(type: String) {
        // The parameter is non-null, so the text is passed on without a null check.
        form.binding.taxType.setInputText(type)
    }
}
