/*
 * Drives a store setup form by turning the repository's store state into form fields, choosing a
 * country and time zone, and gating submission on validation. Name and slug edits are debounced by
 * one second and then sent to the repository, with isChecking marking work in flight. The init
 * block launches the loaders and watchers, and the flows only fill once those launches produce
 * data.
 */
package app.checkout.address

import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.base.formatUrl
import app.delivery4.ShopRepository
import app.delivery4.StoreRepository
import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Country
import com.garmevia.dralarix.data.model.Industry
import com.garmevia.dralarix.data.model.TimeZone2
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ShopSetupViewModel(
    val phone: String,
    val repository: StoreRepository,
    val storeRepository: ShopRepository
) : AppViewModel() {

    var job: Job? = null
    val loadedItems = arrayListOf<Industry>()
    /**
     * Stays null until loadHours succeeds and then holds the last loaded item, so canSubmit stays
     * false until then.
     */
    val storeChoices = MutableStateFlow<Industry?>(null)

    private val storeState = repository.storeState

    val storeName = storeState
        .map { it?.storeName ?: "" }
        .toStateFlow("")

    val storeSlug = storeState
        .map { it?.slug ?: "" }
        .toStateFlow("")

    /**
     * Unlike storeName and storeSlug, this is left as a plain Flow, so each collector runs the map
     * on its own.
     */
    val storeUrl = storeState
        .map { if (it?.storeUrl.isNullOrBlank()) "" else formatUrl(it!!.storeUrl!!) }

    val isLoading = MutableStateFlow(false)
    val storeList = storeRepository.sellerFlow

    val selectedCountry = MutableStateFlow<Country?>(null)

    // Falls back to the store's country, then to the first one; keeps selectedCountry in sync
    val countryState = combine(
        storeState, storeList, selectedCountry
    ) { a, b, c ->
        val country = c ?: b.find { it.code == a?.country } ?: b.firstOrNull()
        // Writing back only on change stops the loop: the write re-emits selectedCountry and
        // reruns this block, which then finds c equal to the result and writes nothing. With c
        // null and a store country of "DE" that is in the list, DE is written once.
        if (selectedCountry.value != country) selectedCountry.value = country
        country
    }.toStateFlow(null)

    /**
     * Passes the list through only while isLoading is true, and resets isLoading on each run. With
     * the filter, collectors see a list only when it is non-empty and isLoading was true.
     */
    val filteredStoreList = combine(storeList, isLoading) { a, b ->
        isLoading.value = false
        if (b) a else listOf()
    }.filter {
        it.isNotEmpty()
    }

    val isCountryEmpty = storeState
        .map { it?.country.isNullOrBlank() }

    val selectedTimeZone = MutableStateFlow<TimeZone2?>(null)

    val firstName = MutableStateFlow("")

    val lastName = MutableStateFlow("")
    val errorMessage5 = MutableStateFlow<String?>("")
    val houseNumber = MutableStateFlow("")

    val isChecking = MutableStateFlow(false)

    /**
     * Requires a non-blank name, slug, first and last name, and a chosen industry.
     */
    private val validity = combine(
        storeName,
        storeSlug,
        storeChoices,
        firstName,
        lastName
    ) { n, s, sc, a, b ->
        !n.isNullOrBlank() && !s.isNullOrBlank() && sc != null && !a.isNullOrBlank() && !b.isNullOrBlank()
    }

    private val countryTimeZone = combine(selectedCountry, selectedTimeZone) { a, b ->
        !a?.code.isNullOrBlank() && !b?.timeZone.isNullOrBlank()
    }

    /**
     * True only when both checks pass and no debounced update is in flight.
     */
    val canSubmit = combine(
        validity, countryTimeZone, isChecking
    ) { v, ct, c ->
        v && !c && ct
    }

    init {
        viewModelScope.launch {
            repository.loadHours()
                .onSuccess {
                    loadedItems.addAll(it)
                    storeChoices.value = it.lastOrNull()
                }
        }
        viewModelScope.launch {
            // collectLatest cancels a pending delay when new text arrives, so only text held for
            // 1000 ms reaches updateStoreName.
            firstName.collectLatest {
                if (it.isEmpty() || it == storeName.value) {
                    isChecking.value = false
                    return@collectLatest
                }
                isChecking.value = true

                delay(1000)
                repository.updateStoreName(it)
                isChecking.value = false
            }
        }
        viewModelScope.launch {
            lastName.collectLatest {
                // A run cancelled during the delay skips the reset below, and the next run sets
                // isChecking itself.
                errorMessage5.value = ""
                if (it.isNotEmpty() && it != storeSlug.value) {
                    isChecking.value = true
                    delay(1000)
                    repository.uploadIcon(mapOf("slug" to it), null)
                        .onFailure {
                            errorMessage5.value = it.message
                        }
                }
                // An empty last name with a filled first name shows the required-field message.
                if (it.isEmpty() && firstName.value.isNotEmpty()) {
                    errorMessage5.value = authRepository.getString(R.string.required_field)
                }
                isChecking.value = false
            }
        }

        // Results arrive through sellerFlow and industryFlow, which are collected above and below.
        viewModelScope.launch(Dispatchers.IO) {
            storeRepository.refreshSellerData()
        }

        viewModelScope.launch {
            storeRepository.industryFlow.collectLatest { seller ->
                selectedTimeZone.value = seller.find {
                    it.timeZone == TimeZone.getDefault().id
                } ?: seller.find {
                    it.timeZone == repository.getCachedStore()?.timeZone
                }
            }
        }
    }
}
