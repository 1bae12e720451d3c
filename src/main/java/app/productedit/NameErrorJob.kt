/*
 * Shows each string from the flow as the error on the product name field, and each emission
 * replaces the previous error text.
 */
package app.productedit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NameErrorJob(
    private val flow:Flow<String>,
    private val fragment:ProductEditFragment) {
    suspend fun run() = flow.collect(NameErrorShower(fragment))
    class NameErrorShower(private val fragment: ProductEditFragment):FlowCollector<String>{
        override suspend fun emit(value: String) {
            fragment.binding.productName.error = value
        }
    }
}
