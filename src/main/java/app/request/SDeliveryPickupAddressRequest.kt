/*
 * Pickup address fields for a delivery request, with province, city and barangay as integers and
 * optional coordinates.
 */
package app.request

data class SDeliveryPickupAddressRequest(
    val address1: String,
    val province: Int,
    val city: Int,
    val barangay: Int,
    val postalCode: String,
    val instruction: String,
    val latitude: Double?,
    val longitude: Double?
)
