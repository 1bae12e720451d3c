/*
 * Passes a non-empty description on to the hours view, and null or empty input leaves it
 * unchanged.
 */
package app.business

class SetDescriptionAction(private val form: BusinessFragment): (String?) -> Unit {

    override fun invoke(description: String?) {
        if (description != null && description.isNotEmpty())
            form.binding.hours.setDescription(description.toString())
    }

}
