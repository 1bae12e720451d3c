package app.delivery3

import home.HomeViewModel
import app.base.asMutable
import app.util.onFailureSuspend

suspend fun HomeViewModel.loadingData() {
    // Loading flag is true for the whole sequence and reset at the end.
    resultLiveData.asMutable().postValue(true)

    shopRepository
        .initialize()
        .onFailureSuspend {
            postError(it.message)
        }

    deliveryRepository.fetchItemAndEmitIfAvailable()

    fulfillmentRepository.getMerchant()?.let {
        // Settings load only for Fnb merchants; no merchant skips it.
        if (it.isFnb())
            orderRepository.getSetting()
    }

    checkoutRepository.getCheckoutIfNeeded(false)

    configStore.updateCheckout()

    resultLiveData.asMutable().postValue(false)
}
