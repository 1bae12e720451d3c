package app.delivery3

import home.HomeViewModel
import app.base.asMutable
import app.di4.onFailure

suspend fun HomeViewModel.loadingData() {
    // Loading flag is true for the whole sequence and reset at the end.
    resultLiveData.asMutable().postValue(true)

    shopRepository
        .loadMethods()
        .onFailure {
            postError(it.message)
        }

    deliveryRepository.fetchItemAndEmit()

    fulfillmentRepository.getCachedStore()?.let {
        // Settings load only for Fnb merchants; no merchant skips it.
        if (it.isFnb)
            orderRepository.fetchTables()
    }

    checkoutRepository.refreshDelivery()

    resultLiveData.asMutable().postValue(false)
}
