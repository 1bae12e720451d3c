/*
 * Shows the given error on the industry field, and null clears it.
 */
package app.business

class SetIndustryErrorAction(private val form: BusinessFragment): (String?) -> Unit {

    override fun invoke(error: String?) {
        form.binding.shopIndustry.error = error
    }

}
