package app.order

import app.di4.onSuccess

    suspend fun loadOrders(
        viewModel: OrderViewModel
    ) {

        // Set printing to true
        viewModel.isPrinting.value = true

        // isPrinting is true only while the fetch runs; ticketList changes only through onSuccess.
        viewModel.orderRepository.fetchOrders(viewModel.orderId)

            .onSuccess { orderList: List<Order> ->

                viewModel.ticketList.value = orderList
            }

        // Set printing to false
        viewModel.isPrinting.value = false
    }
