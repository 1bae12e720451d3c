package app.placesearch

import com.garmevia.dralarix.data.model.DeliveryPickupAddress

class BestAddressSelector(private val viewModel: PlaceSearchViewModel) : (List<DeliveryPickupAddress>) -> Unit {
    override fun invoke(places: List<DeliveryPickupAddress>) {
        // An empty list leaves the address state unchanged.
        if (places.isNotEmpty()) {
            var place = places.first()
            // Without an address on the first entry, take the one whose address sorts last
            if (place.address1.isNullOrBlank()) {
                place = places.maxBy { it.address1 ?: "" }
            }
            // Stores a trimmed copy of the address, and a null address stays null.
            viewModel.addressState.value = place.copy(address1 = place.address1?.trim())
        }
    }
}
