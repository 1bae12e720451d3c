package app.checkout

import app.base.setInputText

class SetTaxTypeInput(val form: TaxFormFragment): (String?) -> Unit {
    override fun invoke(type: String?) {
        // A null label is passed on as is and clears the text.
        form.binding.taxType.setInputText(type)
    }
}
