/*
 * Writes the given title into the title field through setInputText.
 */
package app.checkout

import app.base.setInputText

class SetTitleInput(val form: TaxFormFragment): (String?) -> Unit {
    override fun invoke(title: String?) {
        form.binding.title.setInputText(title!!)
    }
}
