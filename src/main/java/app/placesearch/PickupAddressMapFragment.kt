package app.placesearch

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelFragment
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogPickupAddressMapBinding
import com.google.android.gms.maps.model.LatLng
import extensions.setOnClick
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.ViewBindingDelegate

/**
 * The pickup-location picker, opened by the pickup-address form with the location saved so far
 * ("location", null when there is none). It shows the address found for that location; Next hands
 * that address back to the form as the "CHOOSE_PICKUP_LOCATION" result and closes the screen.
 */
class PickupAddressMapFragment : BaseViewModelFragment(R.layout.dialog_pickup_address_map) {

    override val viewModel: PlaceSearchViewModel by viewModel()
    val binding by ViewBindingDelegate(DialogPickupAddressMapBinding::class.java, this)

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
        lifecycleScope.launchWhenStarted {
            AddressFlowCollector(viewModel.addressState, this@PickupAddressMapFragment).collect()
        }
        moveToArgumentLocation()
    }

    /** Takes the location the screen was opened with as the current one and looks up its address. */
    fun moveToArgumentLocation() {
        val point = location ?: return
        viewModel.currentLocation.value = point
        viewModel.viewModelScope.launch { viewModel.fetchAddress(point) }
    }
}
