package app.placesearch

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelFragment
import app.base.hideKeyboard
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogPickupAddressMapBinding
import com.google.android.gms.maps.model.LatLng
import extensions.setOnClick
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.ViewBindingDelegate

/**
 * The pickup-location picker, opened by the pickup-address form with the location saved so far
 * ("location", null when there is none). It shows the address found for that location; Next hands
 * that address back to the form as the "CHOOSE_PICKUP_LOCATION" result and closes the screen.
 * Typing in the search box lists the places Google Places finds (in place of the map); choosing
 * one takes its point and looks up its address.
 */
class PickupAddressMapFragment : BaseViewModelFragment(R.layout.dialog_pickup_address_map) {

    override val viewModel: PlaceSearchViewModel by viewModel()
    val binding by ViewBindingDelegate(DialogPickupAddressMapBinding::class.java, this)

    val predictionAdapter = PredictionAdapter(::choosePlace)

    /** True while the search's places list shows in place of the map. */
    private val searching = MutableStateFlow(false)

    /** The location the screen was opened with. */
    val location: LatLng?
        get() = arguments?.getParcelable("location")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { viewModel.productRepository.exit() }
        binding.btnNext.setOnClick {
            viewModel.productRepository.sendResult("CHOOSE_PICKUP_LOCATION", viewModel.addressState.value)
            viewModel.productRepository.exit()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            AddressFlowCollector(viewModel.addressState, this@PickupAddressMapFragment).collect()
        }
        binding.rvPlaces.adapter = predictionAdapter
        binding.search.setOnTextChange { text ->
            viewModel.searchJob?.cancel()
            searching.value = text.isNotBlank()
            if (text.isNotBlank()) {
                viewModel.searchJob = viewModel.viewModelScope.launch { AutocompleteQuery(viewModel, text).run() }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { PlacesGroupCollector(searching, this@PickupAddressMapFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { PredictionsCollector(viewModel.predictions, this@PickupAddressMapFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { ProgressCollector(viewModel.fetching, this@PickupAddressMapFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { SearchTextCollector(viewModel.query, this@PickupAddressMapFragment).collect() }
        moveToArgumentLocation()
    }

    /** Takes the location the screen was opened with as the current one and looks up its address. */
    fun moveToArgumentLocation() {
        val point = location ?: return
        viewModel.currentLocation.value = point
        viewModel.viewModelScope.launch { viewModel.fetchAddress(point) }
    }

    /** Fetches the chosen place's point, address and parts; the map shows again. */
    private fun choosePlace(prediction: AutocompletePrediction) {
        requireActivity().hideKeyboard()
        searching.value = false
        viewModel.loading4.value = true
        val fields = listOf(Place.Field.LOCATION, Place.Field.FORMATTED_ADDRESS, Place.Field.ADDRESS_COMPONENTS)
        val request = FetchPlaceRequest.builder(prediction.placeId, fields).setSessionToken(viewModel.sessionToken).build()
        viewModel.placesClient.fetchPlace(request)
            .addOnSuccessListener(PlaceDetailsHandler(viewModel))
            .addOnFailureListener(FailureMessageListener(viewModel))
    }
}
