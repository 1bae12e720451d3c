/*
 * Posts true to the loading live data, runs the method, item, table, delivery and weight-required
 * product fetches in order, then posts false.
 */
package app.delivery3

import home.HomeViewModel
import app.base.asMutable
import app.di4.onFailure
import app.di4.onSuccess

suspend fun HomeViewModel.loadingData() {
    resultLiveData.asMutable().postValue(true)

    shopRepository
        .loadMethods()
        .onFailure {
            // A failed method load only posts its error, and the later fetches still run.
            postError(it.message)
        }

    deliveryRepository.fetchItemAndEmit()

    fulfillmentRepository.getCachedStore()?.let {
        if (it.isFnb)
            orderRepository.fetchTables()
    }

    checkoutRepository.refreshDelivery()
    checkoutRepository.fetchWeightRequiredProducts().onSuccess(app.delivery4.LogProductCountLambda(checkoutRepository))

    resultLiveData.asMutable().postValue(false)
}
