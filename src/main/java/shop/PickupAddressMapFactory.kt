package shop

import androidx.core.os.bundleOf
import androidx.fragment.app.b0_2
import app.placesearch.PickupAddressMapFragment
import com.google.android.gms.maps.model.LatLng
import navigation.Factory

/** Builds the pickup-location picker; a null location is passed on as is. */
class PickupAddressMapFactory(private val location: LatLng?) : Factory {
    override fun create(obj: Any): Any {
        obj as b0_2
        return PickupAddressMapFragment().apply {
            arguments = bundleOf("location" to this@PickupAddressMapFactory.location)
        }
    }
}
