/*
 * Fetches the order's items through the repository into ticketList, raising isPrinting for the
 * duration of the fetch.
 */
package app.order

import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.data.model.Transaction

    suspend fun loadOrders(
        viewModel: OrderViewModel
    ) {

        // Set printing to true
        viewModel.isPrinting.value = true

        // Failures go to ErrorMessageHandler, and ticketList then keeps its old value.
        viewModel.orderRepository.fetchOrderItems(viewModel.orderId)

            .onSuccess { orderList: List<Transaction> ->

                viewModel.ticketList.value = orderList
            }
            .onFailure(ErrorMessageHandler(viewModel))

        // Set printing to false
        viewModel.isPrinting.value = false
    }
