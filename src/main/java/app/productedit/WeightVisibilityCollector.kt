/*
 * Mirrors a Boolean flow onto the visibility of the weight field. collect suspends until its
 * coroutine is cancelled and passes each value to a private setter.
 */
package app.productedit

import kotlinx.coroutines.flow.collectLatest

/**
 * Collector that toggles the weight field visibility.
 */
class WeightVisibilityCollector(
    private val flow: kotlinx.coroutines.flow.Flow<Boolean>,
    private val fragment: ProductEditFragment
) {
    suspend fun collect() {
        flow.collectLatest { WeightVisibilitySetter(fragment).emit(it) }
    }

    private class WeightVisibilitySetter(private val fragment: ProductEditFragment) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            with(ProductEditFragment.Companion) {
                // True shows the field, and false uses GONE, so the hidden field leaves no gap in
                // the layout.
                fragment.binding.tilWeight.visibility =
                    if (value) android.view.View.VISIBLE else android.view.View.GONE
            }
        }
    }
}
