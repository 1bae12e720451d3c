/*
 * Holds the pickup address form as separate state flows, each seeded from the repository's saved
 * pickup address so editing starts from the stored values. Province, city and barangay selections
 * cascade: changing a higher level clears the levels below it, and each change to a non-null value
 * is logged. Derived flows tell the form whether a city is chosen and whether enough fields are
 * filled to submit. SaveAddressLambda reads the current flow values to build the save request.
 */
package address

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.base.AppViewModel
import app.delivery4.DeliveryRepository
import app.delivery4.StoreRepository
import app.analytics.Analytics as EventTracker
import com.garmevia.dralarix.data.model.DeliveryAddress
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import util.StringUtils

class PickupAddressViewModel(
    val deliveryRepository: DeliveryRepository,
    val storeRepository: StoreRepository,
) : AppViewModel() {

    val provinceFlow = MutableStateFlow(deliveryRepository.pickupAddressState.value?.province)
    val cityFlow = MutableStateFlow(deliveryRepository.pickupAddressState.value?.city)
    val barangayFlow = MutableStateFlow(deliveryRepository.pickupAddressState.value?.barangay)
    val postalCodeFlow =
        MutableStateFlow(deliveryRepository.pickupAddressState.value?.postalCode.orEmpty())
    val address1Flow = MutableStateFlow(deliveryRepository.pickupAddressState.value?.address1.orEmpty())
    val instructionFlow = MutableStateFlow(deliveryRepository.pickupAddressState.value?.instruction.orEmpty())
    /**
     * Becomes a point only when the saved address has both latitude and longitude; if either is
     * missing it stays null, which makes init ask for a location.
     */
    val locationFlow = MutableStateFlow<LatLng?>(
        deliveryRepository.pickupAddressState.value?.run {
            if (latitude != null && longitude != null) LatLng(latitude, longitude) else null
        }
    )

    val cityAvailableFlow = cityFlow.map { city -> city != null }
    /**
     * True only when a barangay is chosen and both postal code and address line are non-empty by
     * StringUtils.isEmpty; instruction and location are not required.
     */
    val formValidFlow = combine(
        barangayFlow,
        postalCodeFlow,
        address1Flow
    ) { barangay, postalCode, address1 ->
        barangay != null && !StringUtils.isEmpty(postalCode) && !StringUtils.isEmpty(address1)
    }

    init {
        // Ask for a location when the saved pickup address has none
        if (locationFlow.value == null) {
            requestPickupLocation()
        }
    }

    /**
     * Besides the base cleanup, this tracks the back-click event; SaveAddressLambda also calls it
     * after a successful save.
     */
    override fun clearData() {
        super.clearData()
        Analytics.track(AnalyticsEvent.SDELIVERY_PICKUP_ADDRESS_BACK_CLICK, emptyMap())
    }

    /**
     * Request the location of the pickup address
     */
    fun requestPickupLocation() {
        // The listener is registered before navigating so the result returned under this key
        // reaches this view model; the current location, possibly null, is passed to the map.
        productRepository.setResultListener("CHOOSE_PICKUP_LOCATION", AddressResultCallback(this))
        productRepository.navigateTo(userRepository.store.delivery.pickupAddressMap(locationFlow.value))
    }

    /**
     * Select the barangay of the pickup address
     */
    fun selectBarangay(barangay: DeliveryAddress) {
        barangayFlow.value = barangay
        EventTracker.logEvent(
            "selected_barangay_name",
            barangay.name.orEmpty(),
            AnalyticsEvent.SDELIVERY_PICKUP_ADDRESS_BARANGAY_CHANGED
        )
    }

    /**
     * Select the city of the address
     */
    fun selectCity(city: DeliveryAddress?) {
        if (cityFlow.value != city) {
            if (city != null) {
                EventTracker.logEvent(
                    "selected_city_name",
                    city.name.orEmpty(),
                    AnalyticsEvent.SDELIVERY_PICKUP_ADDRESS_CITY_CHANGED
                )
            }
            cityFlow.value = city
            // Any city change, including to null, drops the old barangay, while selecting the same
            // city again keeps it.
            barangayFlow.value = null
        }
    }

    /**
     * Select the province of the pickup address
     */
    fun selectProvince(province: DeliveryAddress?) {
        if (provinceFlow.value != province) {
            if (province != null) {
                EventTracker.logEvent(
                    "selected_province_name",
                    province.name.orEmpty(),
                    AnalyticsEvent.SDELIVERY_PICKUP_ADDRESS_PROVINCE_CHANGED
                )
            }
            provinceFlow.value = province
            // Changing province resets both lower levels, which also keeps formValidFlow false
            // until a barangay is picked again.
            cityFlow.value = null
            barangayFlow.value = null
        }
    }
}
