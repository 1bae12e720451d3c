/*
 * Outlines the card that matches the current discount method in the primary color and sets the
 * other card's stroke to transparent, so exactly one card looks selected at a time.
 */
package app.discount

import app.core.parse.ColorResolver
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.DiscountMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class DiscountTypeStrokeCollector(
    private val flow: Flow<DiscountMethod>,
    private val fragment: CreateDiscountFragment
) {
    suspend fun collect() {
        flow.collectLatest { method ->
            if (method == DiscountMethod.AUTOMATIC) {
                val primary = ColorResolver.resolveColor(R.color.colorPrimary, fragment.requireContext())
                fragment.binding.automaticCard.setStrokeColor(primary)
                val transparent = ColorResolver.resolveColor(R.color.transparent, fragment.requireContext())
                fragment.binding.byCodeCard.setStrokeColor(transparent)
            } else {
                val transparent = ColorResolver.resolveColor(R.color.transparent, fragment.requireContext())
                fragment.binding.automaticCard.setStrokeColor(transparent)
                val primary = ColorResolver.resolveColor(R.color.colorPrimary, fragment.requireContext())
                fragment.binding.byCodeCard.setStrokeColor(primary)
            }
        }
    }
}
