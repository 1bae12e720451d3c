package app.home

import address.AddressPickupFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

/**
 * A tap on the pickup-address form's map preview opens the location picker.
 */
class MapLocationListener(private val fragment: AddressPickupFragment) : GoogleMap.OnMapClickListener {
    override fun onMapClick(point: LatLng) {
        fragment.viewModel.requestPickupLocation()
    }
}
