/*
 * Holds a delivery pickup location as optional coordinates, a street line, province, city and
 * barangay entries, postal code and instructions, and builds a short subtitle from the region
 * names.
 */
package com.garmevia.dralarix.data.model

data class DeliveryPickupAddress(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val address1: String? = null,
    val province: DeliveryAddress? = null,
    val city: DeliveryAddress? = null,
    val barangay: DeliveryAddress? = null,
    val postalCode: String? = null,
    val instruction: String? = null
) {
    fun getSubtitleText(): String {
        // Null names are dropped and the rest joined with ", ", so province "A", no city and
        // barangay "B" give "A, B".
        val addressLines = listOfNotNull(
            province?.name,
            city?.name,
            barangay?.name
        ).joinToString()
        // Falls back to "-" when every name is null or the joined names are blank.
        return if (addressLines.isBlank()) "-" else addressLines
    }

    override fun toString(): String {
        return "SDeliveryPickupAddress(latitude=$latitude, longitude=$longitude, address1=$address1, province=$province, city=$city, barangay=$barangay, postalCode=$postalCode, instruction=$instruction)"
    }
}

/** A pickup address from a found place: its formatted [address] and [zipCode]. */
fun DeliveryPickupAddress(latitude: Double?, longitude: Double?, address: String, zipCode: String?) =
    DeliveryPickupAddress(latitude = latitude, longitude = longitude, address1 = address, postalCode = zipCode)
