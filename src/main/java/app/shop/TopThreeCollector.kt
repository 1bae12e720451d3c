/*
 * Cuts each product list to its first three items; shorter lists, including empty ones, pass
 * through with all their items.
 */
package app.shop

import com.garmevia.dralarix.data.model.Product
import kotlinx.coroutines.flow.FlowCollector

internal class TopThreeCollector(private val collector: FlowCollector<List<Product>>) : FlowCollector<List<Product>> {
    override suspend fun emit(value: List<Product>) {
        return collector.emit(value.take(3))
    }
}
