/*
 * Shows a pickup-address form next to a fixed map preview. The form's state lives in
 * PickupAddressViewModel flows. Text fields push edits into those flows, and view-lifecycle
 * collectors write each flow's value back into its field. Province, city and barangay are picked
 * in an AddressBottomSheet, whose result comes back through the child fragment manager. The map is
 * added and requested in onViewCreated, and only once onMapReady runs does the location flow start
 * moving its camera.
 */
package address

import android.os.Bundle
import android.os.RemoteException
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.address.ui.AddressBottomSheet
import app.base.BaseViewModelFragment
import app.base.setInputText
import extensions.setOnClick as setOnClickAction
import app.core.parse.setupClearError as clearErrorOnTyping
import app.core.parse.setChildFragmentResultHandler
import app.home.MapLocationListener
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.DeliveryAddress as SDeliveryAddress
import com.garmevia.dralarix.databinding.FragmentDeliverySDeliveryPickupAddressBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.RuntimeRemoteException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import maps.toMapLocation
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.ViewBindingDelegate

class AddressPickupFragment : BaseViewModelFragment(R.layout.fragment_delivery_s_delivery_pickup_address), OnMapReadyCallback {

    override val viewModel: PickupAddressViewModel by viewModel()
    val binding by ViewBindingDelegate(FragmentDeliverySDeliveryPickupAddressBinding::class.java, this)
    /**
     * This stays null until onMapReady stores the map, so nothing can move the camera before then.
     */
    private var mapController: GoogleMap? = null

    override fun onMapReady(map: GoogleMap) {
        this.mapController = map
        try {
            // The map is a still preview: no gestures move it.
            map.uiSettings.apply {
                isScrollGesturesEnabled = false
                isZoomGesturesEnabled = false
                isRotateGesturesEnabled = false
                isTiltGesturesEnabled = false
            }

            map.setOnMapClickListener(MapLocationListener(this))
        } catch (e: RemoteException) {
            // The checked RemoteException from the map calls is rethrown as the unchecked Play
            // services RuntimeRemoteException.
            throw RuntimeRemoteException(e)
        }
        // Collection starts only after the map exists and pauses below STARTED. collectLatest
        // drops a camera move in progress when a newer location arrives, and a null location
        // leaves the camera where it was.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.locationFlow.collectLatest { location ->
                if (location != null) {
                    mapController?.moveCamera(location.toMapLocation())
                }
            }
        }
    }



    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // Each bundle must carry an "address" of the SDeliveryAddress type, or the cast throws. A
        // "type" matching none of the three branches is ignored.
        childFragmentManager.setFragmentResultListener("AddressList", this) { _, it ->
            val address = it.get("address") as SDeliveryAddress
            when (it.get("type")) {
                AddressBottomSheet.AddressType.PROVINCE -> {
                    viewModel.selectProvince(address)
                }
                AddressBottomSheet.AddressType.CITY -> {
                    viewModel.selectCity(address)
                }
                AddressBottomSheet.AddressType.BARANGAY -> {
                    viewModel.selectBarangay(address)
                }
            }
        }

        binding.toolbar.setNavigationOnClickListener(DismissClickListener(this))

        binding.tilProvince.apply {
            // The second argument is a parent id: the province sheet gets 0, while the city and
            // barangay sheets get their parent's id, or 0 if that id is null. For example, a
            // province with id 12 opens the city sheet with 12.
            editText?.setOnClickAction {
                AddressBottomSheet
                    .newInstance(AddressBottomSheet.AddressType.PROVINCE, 0)
                    .show(childFragmentManager, "address_dialog")
            }
        }
        binding.tilCity.apply {
            editText?.setOnClickAction {
                // With no province chosen the tap does nothing, and the field is also disabled by
                // the province collector below.
                viewModel.provinceFlow.value?.let {
                    AddressBottomSheet
                        .newInstance(AddressBottomSheet.AddressType.CITY, it.id ?: 0)
                        .show(childFragmentManager, "address_dialog")
                }
            }
        }
        binding.tilBarangay.apply {
            editText?.setOnClickAction {
                viewModel.cityFlow.value?.let {
                    AddressBottomSheet
                        .newInstance(AddressBottomSheet.AddressType.BARANGAY, it.id ?: 0)
                        .show(childFragmentManager, "address_dialog")
                }
            }
        }

        // These flows are both written by edits here and rendered back by the collectors below, so
        // each keystroke round-trips through the view model.
        binding.tilPostal.editText?.doAfterTextChanged { viewModel.postalCodeFlow.value = it.toString() }
        binding.tilAddress.editText?.doAfterTextChanged { viewModel.address1Flow.value = it.toString() }
        binding.tilAddress.editText?.setOnFocusChangeListener(FocusChangeListener())

        binding.tilInstructions.editText?.doAfterTextChanged { viewModel.instructionFlow.value = it.toString() }

        binding.btnDone.setOnClickAction {
            val vm = viewModel
            // This is read at tap time, before the coroutine starts, so the save sees whether a
            // pickup address existed when Done was pressed.
            val hasCurrentAddress = vm.deliveryRepository.pickupAddressState.value != null
            // Launching in viewModelScope rather than the view's scope lets the save keep running
            // if the fragment's view is destroyed mid-save.
            vm.viewModelScope.launch {
                SaveAddressLambda(vm, hasCurrentAddress).invoke()
            }
        }

        binding.tilProvince.clearErrorOnTyping()
        binding.tilCity.clearErrorOnTyping()
        binding.tilBarangay.clearErrorOnTyping()
        binding.tilAddress.clearErrorOnTyping()
        binding.tilPostal.clearErrorOnTyping()

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.provinceFlow.collectLatest {
                // A null province shows an empty field and disables the city field, so a city
                // can't be picked without a parent.
                binding.tilProvince.setInputText(it?.name ?: "")
                binding.tilCity.isEnabled = it != null
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.cityFlow.collectLatest {
                binding.tilCity.setInputText(it?.name ?: "")
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.barangayFlow.collectLatest {
                binding.tilBarangay.setInputText(it?.name ?: "")
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.postalCodeFlow.collectLatest {
                binding.tilPostal.setInputText(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.address1Flow.collectLatest {
                binding.tilAddress.setInputText(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.instructionFlow.collectLatest {
                binding.tilInstructions.setInputText(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // A chosen city enables the barangay; the city field follows the province above.
            viewModel.cityAvailableFlow.collectLatest {
                binding.tilBarangay.isEnabled = it
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.formValidFlow.collectLatest {
                // Done is clickable only while the view model reports the whole form as valid.
                binding.btnDone.isEnabled = it
            }
        }

        // The map container is a plain FragmentContainerView; its SupportMapFragment is added here once.
        if (childFragmentManager.findFragmentById(R.id.map) == null) {
            // commitNow adds the fragment synchronously, so the lookup on the next line finds it.
            // The null check keeps a recreated view from adding a second map fragment.
            childFragmentManager.beginTransaction().replace(R.id.map, SupportMapFragment()).commitNow()
        }
        (childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment)?.getMapAsync(this)

    }

}
