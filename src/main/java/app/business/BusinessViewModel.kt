/*
 * Holds the editable business profile of a store: name, address, category, country and time zone.
 * On creation it fills the fields from the cached store. One coroutine then loads the category
 * list and the fresh store, in that order. Seller data refreshes on the IO dispatcher while
 * another collector picks the time zone. Country and the FnB flag are derived from the
 * repository's store state.
 */
package app.business

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.delivery4.FilteredFlow
import app.delivery4.ShopRepository
import app.delivery4.StoreRepository
import app.di4.onSuccess
import app.fragment.factory.IntercomLauncher
import app.fragment.factory.ScreenRegistry
import org.koin.java.KoinJavaComponent
import com.garmevia.dralarix.data.model.Country
import com.garmevia.dralarix.data.model.CatalogKeys as FeatureFlags
import com.garmevia.dralarix.data.model.Industry
import com.garmevia.dralarix.data.model.Merchant
import com.garmevia.dralarix.data.model.TimeZone2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.TimeZone

class BusinessViewModel(
    val storeRepository: StoreRepository,
    private val scheduleRepository: ShopRepository,
    private val config: IntercomLauncher,
) : AppViewModel() {

    val screens: ScreenRegistry by KoinJavaComponent.inject(ScreenRegistry::class.java)
    /**
     * Starts empty, so the applyStore call made during init can only set selectedCategory to null
     * until loadHours succeeds.
     */
    val allStores: MutableList<Industry> = mutableListOf()
    val countries: Flow<List<Country>> = scheduleRepository.sellerFlow

    val navigationEvents: MutableLiveData<String?> = MutableLiveData()
    val toastEvents: MutableLiveData<String?> = MutableLiveData()

    val storeName = MutableStateFlow("")
    val storeAddress = MutableStateFlow("")
    val selectedCategory: MutableStateFlow<Industry?> = MutableStateFlow(null)
    val isFnb: LiveData<Boolean> = storeRepository.storeState.map { it?.isFnb ?: false }.asLiveData()
    /**
     * Emits null until both flows have emitted, and stays null when there is no store or no
     * country matches its code.
     */
    val selectedCountry: StateFlow<Country?> = storeRepository.storeState.combine(countries) { store, list ->
        list.find { it.code == store?.country }
    }.toStateFlow(null)

    var timeZones = listOf<TimeZone2>()
    val selectedTimeZone: MutableStateFlow<TimeZone2?> = MutableStateFlow(null)
    val timeZoneLabel = selectedTimeZone.map {
        // For example, offset "+07:00" with zone "Asia/Ho_Chi_Minh" gives "(+07:00) Asia/Ho Chi
        // Minh".
        if (it == null) "" else "(${it.offset}) ${it.timeZone.replace("_", " ")}"
    }

    val searchText = MutableStateFlow("")

    val dialogEvents: MutableLiveData<String?> = MutableLiveData()

    val businessHours: FilteredFlow = scheduleRepository.buildCountryRulesFlow(FeatureFlags.BUSINESS_HOURS)

    init {
        storeRepository.getCachedStore()?.let(::applyStore)
        viewModelScope.launch {
            storeRepository.loadHours().onSuccess {
                allStores.addAll(it)
                // Gives null when there is no cached store or no entry matches its sellerCategory.
                selectedCategory.value = it.find {
                    val store = storeRepository.getCachedStore()
                    store != null && it.id == store.sellerCategory
                }
            }
            // Runs after loadHours in the same coroutine, so applyStore sees the filled list. If
            // loadHours failed, the category is reset to null.
            storeRepository.fetchStore().onSuccess { applyStore(it) }
        }
        viewModelScope.launch(Dispatchers.IO) { scheduleRepository.refreshSellerData() }
        viewModelScope.launch {
            scheduleRepository.industryFlow.collect { it ->
                timeZones = it
                // Prefer the store's time zone, otherwise fall back to the device's default one
                selectedTimeZone.value = it.find { it.timeZone == storeRepository.getCachedStore()?.timeZone }
                    ?: it.find { it.timeZone == TimeZone.getDefault().id }
            }
        }
    }

    /**
     * A null address becomes an empty string. The category match replaces any earlier selection,
     * including with null.
     */
    fun applyStore(it: Merchant) {
        storeName.value = it.storeName
        storeAddress.value = it.address ?: ""
        selectedCategory.value = allStores.find { store -> store.id == it.sellerCategory }
    }
}
