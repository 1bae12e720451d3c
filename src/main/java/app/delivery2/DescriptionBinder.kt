/*
 * Writes a non-null description into the form's description input through ViewUtils.setInputText;
 * null throws.
 */
package app.delivery2

import app.base.ViewUtils

class DescriptionBinder(
    private val fragment: DeliveryFormFragment,
) : (String?) -> Unit {

    override fun invoke(description: String?) {
        ViewUtils.setInputText(fragment.binding.description, description!!)
    }
}
