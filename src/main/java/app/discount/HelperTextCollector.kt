/*
 * Writes each emitted string into the form's discount type input, and collectLatest drops
 * unfinished work when a newer value arrives.
 */
package app.discount

import app.base.applyText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class HelperTextCollector(
    private val flow: Flow<String>,
    private val form: DiscountDetailsFragment
) {

    suspend fun collect() {
        flow.collectLatest {
            form.binding.discountTypeInput.applyText(it)
        }
    }

}
