/*
 * Turns each emitted order into a localized plural string for its number of contents and passes it
 * to the wrapped collector.
 */
package app.order

import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Order
import kotlinx.coroutines.flow.FlowCollector

class ContentsCountCollector(private val collector: FlowCollector<String>,
                             private val orderViewModel: OrderViewModel
) : FlowCollector<Order> {
    override suspend fun emit(value: Order) {
        // The contents size is the quantity, so a count of 1 or 5 selects the matching plural form
        // of R.plurals.units.
        collector.emit(
            orderViewModel.authRepository.getQuantityString(
                R.plurals.units,
                value.contents.size
            )
        )
    }
}
