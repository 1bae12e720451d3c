/*
 * Puts a non-null minimum purchase amount into its form input; a null value throws.
 */
package app.delivery2

import app.base.ViewUtils

class MinimumAmountBinder(
    private val fragment: DeliveryFormFragment,
) : (String?) -> Unit {

    override fun invoke(amount: String?) {
        ViewUtils.setInputText(fragment.binding.minimumPurchaseAmount, amount!!)
    }
}
