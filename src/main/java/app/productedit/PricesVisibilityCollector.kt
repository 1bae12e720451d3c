/*
 * Mirrors a Boolean flow onto the visibility of the prices container. collect suspends until its
 * coroutine is cancelled and hands each value to a private setter that writes the view.
 */
package app.productedit

import kotlinx.coroutines.flow.collectLatest

/**
 * Collector that shows/hides the prices container.
 */
class PricesVisibilityCollector(
    private val flow: kotlinx.coroutines.flow.Flow<Boolean>,
    private val fragment: ProductEditFragment
) {
    suspend fun collect() {
        flow.collectLatest { PricesVisibilitySetter(fragment).emit(it) }
    }

    private class PricesVisibilitySetter(private val fragment: ProductEditFragment) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            with(ProductEditFragment.Companion) {
                // True shows the container, and false uses GONE, so the hidden container takes no
                // layout space.
                fragment.binding.containerProductPrices.visibility =
                    if (value) android.view.View.VISIBLE else android.view.View.GONE
            }
        }
    }
}
