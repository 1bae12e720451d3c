/*
 * Takes a result of any type and, when it is a DeliveryPickupAddress, pushes its coordinates,
 * province, city, barangay, postal code and first address line into PickupAddressViewModel.
 */
package address

import com.garmevia.dralarix.data.model.DeliveryPickupAddress
import com.google.android.gms.maps.model.LatLng
import sh.ResultCallback

// Copies a picked pickup address into the view model; other result types are ignored.
class AddressResultCallback(
    private val viewModel: PickupAddressViewModel,
) :
    ResultCallback {
    override fun onResult(result: Any) {
        (result as? DeliveryPickupAddress)?.let {
            with(viewModel) {
                // A missing coordinate falls back to 0.0 on its own, so (14.5, null) becomes
                // LatLng(14.5, 0.0).
                locationFlow.value = LatLng(it.latitude ?: 0.0, it.longitude ?: 0.0)
                selectProvince(it.province)
                selectCity(it.city)
                // A null barangay skips selectBarangay and leaves the view model's current
                // barangay as it was.
                it.barangay?.let { selectBarangay(it) }
                // A null postal code or address line is written as an empty string.
                postalCodeFlow.value = it.postalCode ?: ""
                address1Flow.value = it.address1 ?: ""
            }
        }
    }
}
