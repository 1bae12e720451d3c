/*
 * Adapts a flow of customer paging data by mapping every item of each emitted PagingData through
 * OrderItemMapper, built from the view model with a null argument, before forwarding it
 * downstream.
 */
package app.customer.ui

import androidx.paging.PagingData
import androidx.paging.map
import com.garmevia.dralarix.data.model.Customer.CustomerType
import kotlinx.coroutines.flow.FlowCollector

class TransformingCollector(
    private val collector: FlowCollector<Any?>,
    private val viewModel: OrderListViewModel) : FlowCollector<PagingData<CustomerType>> {
    override suspend fun emit(value: PagingData<CustomerType>) {
        collector.emit(value.map(OrderListViewModel.OrderItemMapper(viewModel, null)))
    }
}
