package app.placesearch

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place

// The place details handler reads a place's point and address under the Places SDK's older names
// (latLng, address); the served SDK (6.x) names them location and formattedAddress.
val Place.latLng: LatLng? get() = location
val Place.address: String? get() = formattedAddress
