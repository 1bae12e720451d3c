/*
 * Limits every product list from the source to at most three entries, keeping the source's order,
 * when collected.
 */
package app.shop

import com.garmevia.dralarix.data.model.Product

internal class TopThreeFlow(private val source: kotlinx.coroutines.flow.Flow<List<Product>>) : kotlinx.coroutines.flow.Flow<List<Product>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<Product>>) {
        return source.collect(TopThreeCollector(collector))
    }
}
