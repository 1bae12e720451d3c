/*
 * Maps each product list from the source to whether it is non-empty, once per upstream emission.
 */
package app.shop

import com.garmevia.dralarix.data.model.Product

internal class NonEmptyFlow(private val source: kotlinx.coroutines.flow.Flow<List<Product>>) : kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        return source.collect(NonEmptyCollector(collector))
    }
}
