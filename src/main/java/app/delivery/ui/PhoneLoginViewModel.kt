/*
 * Holds the state for a screen where a phone number is entered and delivery rates are switched on
 * or off before submitting. Repository flows for providers, the pickup address and delivery info
 * are mapped into flows for the UI. The rates flow also sets the shared action state and fills
 * rateStates as each emission is processed. init starts fetching providers and the pickup address.
 * submit checks the phone against the selected country's masks, sends it, uploads rateStates, then
 * navigates or posts an error.
 */
package app.delivery.ui

import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import com.garmevia.dralarix.data.model.DeliveryPickupAddress as Address
import com.garmevia.dralarix.data.model.Country
import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.R
import app.delivery4.DeliveryRepository
import app.delivery4.ShopRepository
import app.delivery4.StoreRepository
import app.core.error.HttpErrorException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.core.resource.ShopPreferences

class PhoneLoginViewModel(
    val repository: DeliveryRepository,
    shopRepository: ShopRepository,
    private val api: StoreRepository,
    val prefs: ShopPreferences,
) : AppViewModel() {
    /**
     * The country is the first entry of sellerFlow whose code is "PH"; it stays null if no entry
     * matches.
     */
    val selectedCountry: StateFlow<Country?> = shopRepository.sellerFlow
        .map { countries -> countries.firstOrNull { country -> country.code == "PH" } }
        .toStateFlow(null)
    /**
     * Prefilled from the saved merchant phone with "+63" removed; it is an empty string when there
     * is no merchant or phone.
     */
    val phoneNumber = MutableStateFlow(prefs.getMerchant()?.phone?.removePrefix("+63") ?: "")
    val phoneValidity = combine(selectedCountry, phoneNumber) { country, phone ->
        country to phone
    }
    private val address: MutableStateFlow<Address?> = repository.pickupAddressState
    val addressText: StateFlow<String> = address.map { address ->
        when(address) {
            null -> ""
            else -> listOf(address.province?.name, address.city?.name, address.barangay?.name, address.address1).joinToString()
        }
    }.toStateFlow("")
    /**
     * True only when an address exists but lacks a latitude or a longitude; a null address gives
     * false.
     */
    val locationMissing = address.map { it != null && (it.latitude == null || it.longitude == null) }
    val state = MutableStateFlow<ActionOption>(ActionOption.Confirm.instance)
    val banners = repository.deliveryInfoState
    val bannerLogos = combine(banners, repository.providersState) { info, rates ->
        (rates.ifEmpty { info?.providers }?.map { it.sliderLogo.orEmpty() } ?: emptyList())
    }
    val rateStates = LinkedHashMap<Long, Boolean>()
    // Records each rate's enabled flag and updates the state as rates and address change
    val rates = combine(repository.providersState, address) { rates, address ->
        if (address == null) state.value = ActionOption.Retry.instance
        when {
            rates.isNotEmpty() -> {
                state.value = ActionOption.Dismiss.instance
                // onEach returns the same list, so the rates pass through unchanged. Each rate
                // id's enabled flag overwrites any earlier entry, including toggles made through
                // setRatesEnabled.
                rates.onEach { providerRate -> providerRate.rates.forEach { rate -> rateStates[rate.id] = rate.enabled }}
            }
            else -> emptyList()
        }
    }.toStateFlow(emptyList())
    val hasEnabledRates = repository.providersState
        .map { rates ->  rates.any { providerRate -> providerRate.rates.any { it.enabled }} }
        .toStateFlow(false)
    val allRatesEnabled = repository.providersState
        .map { rates ->  rates.isNotEmpty() && rates.all { providerRate -> providerRate.rates.none { it.enabled }} }
        .toStateFlow(false)

    private var job: Job? = null
    var notFound = false
    val phoneResult = MutableStateFlow(Event<Pair<String, String>?>(null))

    init {
        viewModelScope.launch {
            repository.fetchProviders(true).onFailure { failure ->
                when(failure) {
                    is HttpErrorException -> {
                        // Only an HTTP 404 sets notFound; other failures are ignored here, and
                        // notFound is never reset.
                        if (failure.code == 404) {
                            notFound = true
                        }
                    }
                }
            }
        }
        viewModelScope.launch {
            repository.fetchPickupAddress()
        }
    }

    suspend fun sendPhoneNumber() {
        if (isPhoneValid()) {
            // Built as "+", then the calling code, then the number with spaces removed. For
            // calling code 63 and "917 123", this gives "+63917123". Without a country, the code
            // part is empty.
            val options = mapOf("phone" to "+${selectedCountry.value?.callingCode ?: ""}${phoneNumber.value.replace(" ", "")}")
            api.uploadIcon(options, null)
        }
    }
    fun isPhoneValid(): Boolean {
        // Only lengths are compared: the raw input, spaces included, must be exactly as long as
        // one of the masks. With no country there are no masks, so the result is false.
        val masks = selectedCountry.value?.getSortedMasks().orEmpty()
        return phoneNumber.value.let { s ->
            masks.any { mask -> mask.length == s.length }
        }
    }

    fun navigateToNext() {
        productRepository.navigateTo(userRepository.store.delivery.pickupAddresses)
    }

    fun setRatesEnabled(rateIds: List<Long>, enabled: Boolean) {
        // Changes only the local map; nothing is sent until submit calls updateRates.
        rateIds.forEach { rateStates[it] = enabled }
    }

    /** Disables every rate (the toolbar's disable action, once confirmed). */
    fun load() {
        viewModelScope.launch { DeliveryLoadTask(this@PhoneLoginViewModel).loadDeliveries() }
    }

    fun setPhoneNumber(number: String) {
        phoneNumber.value = number
    }

    /**
     * Done: an invalid phone only shows the enter-phone message; otherwise the phone is sent and
     * the rates' enabled flags are saved, and the screen closes on success.
     */
    fun submit() {
        viewModelScope.launch {
            if (!isPhoneValid()) {
                phoneResult.value = Event(
                    authRepository.getString(R.string.s_delivery_enter_phone_title) to
                        authRepository.getString(R.string.s_delivery_enter_phone_msg)
                )
                // Returns before startLoading, so there is no loading state to undo.
                return@launch
            }
            startLoading()
            sendPhoneNumber()
            repository.updateRates(rateStates)
                .onSuccess { productRepository.navigateTo(userRepository.store.delivery.deliveryCompleted) }
                .onFailure { postError(it.message) }
            // Runs after the onSuccess or onFailure handler of updateRates has finished.
            stopLoading()
        }
    }
}
