/*
 * Writes a non-null amount into the form's amount input; null throws.
 */
package app.delivery2

import app.base.ViewUtils

class AmountBinder(
    private val fragment: DeliveryFormFragment,
) : (String?) -> Unit {

    override fun invoke(value: String?) {
        ViewUtils.setInputText(fragment.binding.amount, value!!)
    }
}
