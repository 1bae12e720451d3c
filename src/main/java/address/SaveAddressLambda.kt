/*
 * Saves the pickup address form held by PickupAddressViewModel by building a request from the
 * current flow values and sending it through the delivery repository. On success it tracks either
 * a change event or an added event, chosen by isChange, then clears the view model; on failure it
 * posts the error message.
 */
package address

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.di4.onFailure
import app.di4.onSuccess
import app.request.SDeliveryPickupAddressRequest as PickupAddressRequest

class SaveAddressLambda(
    val viewModel: PickupAddressViewModel,
    val isChange: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.startLoading()

        val address1 = viewModel.address1Flow.value
        val postalCode = viewModel.postalCodeFlow.value
        // Precondition: barangay, city and province must all be selected, since a null selection
        // throws here; a selection with no id is sent as 0.
        val districtId = viewModel.barangayFlow.value!!.id ?: 0
        val cityId = viewModel.cityFlow.value!!.id ?: 0
        val provinceId = viewModel.provinceFlow.value!!.id ?: 0
        val instruction = viewModel.instructionFlow.value
        val location = viewModel.locationFlow.value

        val request = PickupAddressRequest(
            address1,
            provinceId,
            cityId,
            districtId,
            postalCode,
            instruction,
            viewModel.locationFlow.value?.latitude,
            viewModel.locationFlow.value?.longitude
        )
        val response = viewModel.deliveryRepository.createPickupAddress(request)

        response.onSuccess {
            if (isChange) {
                Analytics.track(AnalyticsEvent.SDELIVERY_PICKUP_ADDRESS_CHANGE, emptyMap())
            } else {
                val storeWhatsappName = viewModel.storeRepository.getCachedStore()?.storeName.orEmpty()
                // Without a cached store, both merchant name and merchant id are sent as empty
                // strings.
                val itemId: Any = viewModel.storeRepository.getCachedStore()?.id ?: ""
                Analytics.track(
                    AnalyticsEvent.SDELIVERY_PICKUP_ADDRESS_ADDED,
                    mapOf(
                        "merchant_name" to storeWhatsappName,
                        "merchant_id" to itemId,
                    )
                )
            }
            viewModel.clearData()
        }

        response.onFailure {
            viewModel.postError(it.message)
        }

        // Loading ends after either outcome has been handled.
        viewModel.stopLoading()
    }
}
