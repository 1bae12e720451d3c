package maps

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

/** A camera move that centres the map on this point at street zoom. */
fun LatLng.toMapLocation(): CameraUpdate = CameraUpdateFactory.newLatLngZoom(this, 16f)
