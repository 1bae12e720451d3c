/*
 * Emits true when a product list has at least one entry, and false when it is empty.
 */
package app.shop

import com.garmevia.dralarix.data.model.Product
import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<List<Product>> {
    override suspend fun emit(value: List<Product>) {
        return collector.emit(!value.isEmpty())
    }
}
