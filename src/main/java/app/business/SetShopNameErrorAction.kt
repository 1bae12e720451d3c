/*
 * Shows the given error on the shop name field, and null clears it.
 */
package app.business

class SetShopNameErrorAction(private val form: BusinessFragment): (String?) -> Unit {

    override fun invoke(error: String?) {
        form.binding.shopName.error = error
    }

}
