/*
 * Forwards each emitted state downstream after passing it with a new ProductModelMapper to r2_2.c;
 * generic erasure means the cast to f2_2<T> is unchecked.
 */
package app.catalog.viewmodel

import a5.f2_2
import a5.r2_2
import kotlinx.coroutines.flow.FlowCollector

@Suppress("OPT_IN_USAGE")
class StateMappingCollector<T : Any>(private val downstream: FlowCollector<f2_2<T>>) :
    FlowCollector<f2_2<Product>> {
    override suspend fun emit(value: f2_2<Product>) {
        r2_2.c(value, ProductFilterViewModel.ProductModelMapper()).run {
            @Suppress("UNCHECKED_CAST")
            downstream.emit(
                this as f2_2<T>
            )
        }
    }
}
