/*
 * Writes the given non-null time string into the form's time input through ViewUtils.
 */
package app.delivery2

import app.base.ViewUtils

class TimeBinder(
    private val fragment: DeliveryFormFragment,
) : (String) -> Unit {

    override fun invoke(time: String) {
        ViewUtils.setInputText(fragment.binding.time, time)
    }
}
