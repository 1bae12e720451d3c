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
import app.base.setOnClickAction
import app.core.parse.clearErrorOnTyping
import app.core.parse.setChildFragmentResultHandler
import app.home.MapLocationListener
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.SDeliveryAddress
import com.garmevia.dralarix.databinding.FragmentDeliverySDeliveryPickupAddressBinding
import com.google.android.gms.maps.SupportMapFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import maps.toMapLocation
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.ViewBindingDelegate

/**
 * Pickup-address form. Each field writes its text into a view model flow, and a collector for that
 * flow writes the value back into the field.
 */
class AddressPickupFragment : BaseViewModelFragment(R.layout.fragment_delivery_s_delivery_pickup_address), xl.d_2 {

    override val viewModel: PickupAddressViewModel by viewModel()
    val binding by ViewBindingDelegate(FragmentDeliverySDeliveryPickupAddressBinding::class.java, this)
    private var mapController: xl.b_2? = null

    override fun h(map: xl.b_2) {
        this.mapController = map
        try {
            // The UI settings wrapper is created lazily on first access.
            val mapDelegate = map.a
            if (map.b == null) {
                map.b = xl.f_2(mapDelegate.f0())
            }

            map.b.a.apply {
                m()
                t0()
                j0()
                p0()
            }

            mapDelegate.Z(xl.l_2(MapLocationListener(this)))
        } catch (e: RemoteException) {
            // Any RemoteException from the map setup is rethrown wrapped, so the location
            // collector below is never started when setup fails.
            throw zl.b_2(e)
        }
        // Started only after the map is ready, so mapController is already set. Null locations are
        // skipped, and collectLatest drops a move that a newer location supersedes.
        lifecycleScope.launchWhenStarted {
            viewModel.locationFlow.collectLatest { location ->
                if (location != null) {
                    mapController?.a(location.toMapLocation())
                }
            }
        }
    }



    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        setChildFragmentResultHandler("AddressList") {
            // The cast throws if the result carries no address. A type outside the three listed is
            // ignored.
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
            editText?.setOnClickAction {
                AddressBottomSheet
                    .newInstance(AddressBottomSheet.AddressType.PROVINCE, 0)
                    .show(childFragmentManager, "address_dialog")
            }
        }
        binding.tilCity.apply {
            editText?.setOnClickAction {
                // The city picker opens only after a province is chosen. A province without an id
                // falls back to 0.
                viewModel.provinceFlow.value?.let {
                    AddressBottomSheet
                        .newInstance(AddressBottomSheet.AddressType.CITY, it.id ?: 0)
                        .show(childFragmentManager, "address_dialog")
                }
            }
        }
        binding.tilBarangay.apply {
            editText?.setOnClickAction {
                // The barangay picker likewise needs a chosen city.
                viewModel.cityFlow.value?.let {
                    AddressBottomSheet
                        .newInstance(AddressBottomSheet.AddressType.BARANGAY, it.id ?: 0)
                        .show(childFragmentManager, "address_dialog")
                }
            }
        }

        binding.tilPostal.editText?.doAfterTextChanged { viewModel.postalCodeFlow.value = it.toString() }
        binding.tilAddress.editText?.doAfterTextChanged { viewModel.address1Flow.value = it.toString() }
        binding.tilAddress.editText?.setOnFocusChangeListener(FocusChangeListener())

        binding.tilInstructions.editText?.doAfterTextChanged { viewModel.instructionFlow.value = it.toString() }

        binding.btnDone.setOnClickAction {
            val vm = viewModel
            // Read at tap time, before the coroutine starts, so it reflects the state at the
            // moment of the click.
            val hasCurrentAddress = vm.addressRepository.currentAddress.value != null
            // Launched in the view model's scope rather than the fragment's, so the save keeps
            // running if the fragment is torn down.
            vm.viewModelScope.launch {
                vm.btnDone(hasCurrentAddress)
            }
        }

        binding.tilProvince.clearErrorOnTyping()
        binding.tilCity.clearErrorOnTyping()
        binding.tilBarangay.clearErrorOnTyping()
        binding.tilAddress.clearErrorOnTyping()
        binding.tilPostal.clearErrorOnTyping()

        lifecycleScope.launchWhenStarted {
            viewModel.provinceFlow.collectLatest {
                binding.tilProvince.setInputText(it?.name ?: "")
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.cityFlow.collectLatest {
                binding.tilCity.setInputText(it?.name ?: "")
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.barangayFlow.collectLatest {
                binding.tilBarangay.setInputText(it?.name ?: "")
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.postalCodeFlow.collectLatest {
                binding.tilPostal.setInputText(it)
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.address1Flow.collectLatest {
                binding.tilAddress.setInputText(it)
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.instructionFlow.collectLatest {
                binding.tilInstructions.setInputText(it)
            }
        }

        lifecycleScope.launchWhenStarted {
            // One flag enables both city and barangay together.
            viewModel.cityAvailableFlow.collectLatest {
                binding.tilCity.isEnabled = it
                binding.tilBarangay.isEnabled = it
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.formValidFlow.collectLatest {
                binding.btnDone.isEnabled = it
            }
        }

        (childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment)?.j(this)

    }

}
