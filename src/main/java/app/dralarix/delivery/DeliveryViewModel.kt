/*
 * Works out, from feature-flag country rules, the store's country and provider and table state,
 * which delivery options the screen may offer, and runs two actions: saving pickup PDF documents
 * and checking for a bank account. Each option is a combine of flows, so it recomputes whenever
 * any source emits; three become LiveData, while visibilityFlow and sliderLogos stay flows. Both
 * actions run between startLoading and stopLoading.
 */
package app.dralarix.delivery

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.base.CountryCodes
import app.core.error.NetworkErrorException
import app.core.error.ParseErrorException
import app.cart.DownloadRepository
import app.cart.ShopRepository as TableRepository
import app.cart.PickupPdfSaver
import app.cart.TableStatusRepository
import com.garmevia.dralarix.data.model.CatalogKeys as FeatureFlags
import com.google.gson.internal.x_2
import app.di4.Event
import app.di4.hasData
import app.di4.Outcome
import app.di4.onFailure
import app.delivery4.DeliveryRepository
import app.delivery4.PaymentRepository
import app.delivery4.ShopRepository
import app.delivery4.StoreRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.orders3.PaymentAvailabilityManager
import qrcode.QrCode

/**
 * [AppViewModel] for the delivery options: Dralarix delivery, custom delivery, pickup and table ordering.
 */

class DeliveryViewModel(storeRepository: StoreRepository,
                                 deliveryRepository: DeliveryRepository,
                                 shopRepository: ShopRepository,
                                 tableStatusRepository: TableStatusRepository,
                                 tableRepository: TableRepository,
                                 internal val repository: PaymentRepository,
                                 private val documentService: DownloadRepository): AppViewModel() {
    private val lazyService = x_2.a(PaymentAvailabilityManager::class.java)

    /**
     * True only when the Dralarix delivery rule is on, the store country is in DELIVERY_COUNTRIES
     * and the provider list is empty; for example, rule on and country listed but one provider
     * present gives false.
     */
    val visibilityFlow = combine(shopRepository.buildCountryRulesFlow(FeatureFlags.DELIVERY, FeatureFlags.FEAT_DRALARIX_DELIVERY)
        .combine(storeRepository.storeState) { value1, value2 ->
            value1 && CountryCodes.DELIVERY_COUNTRIES.contains(value2?.country)

        }, deliveryRepository.providersState) { value01, value02 ->
            value01 && value02.isEmpty()
        }

    /**
     * Starts as Event(null) and is set only by loadState, when no bank account is found.
     */
    val uiState = MutableStateFlow<Event<QrCode.Source?>>(Event(null))

    /**
     * Depends on the custom delivery rule alone, with no country or provider check.
     */
    val customDeliveryEnabled = shopRepository.buildCountryRulesFlow(FeatureFlags.DELIVERY, FeatureFlags.FEAT_CUSTOM_DELIVERY)
        .asLiveData()

    val pickupEnabled = combine(storeRepository.storeState, tableStatusRepository.stateFlow, shopRepository.buildCountryRulesFlow(FeatureFlags.DELIVERY, FeatureFlags.FEAT_PICKUP))
        { contact, table, enabled ->
            enabled && table.content?.instruction.isNullOrBlank() && CountryCodes.PICKUP_COUNTRIES.contains(contact?.country)
        }.asLiveData()

    val tableOrderingEnabled = combine(storeRepository.storeState, tableRepository.tableOrdering, shopRepository.buildCountryRulesFlow(FeatureFlags.DELIVERY, FeatureFlags.FEAT_TABLE_ORDERING))
    { contact, table, enabled ->
        enabled && contact != null && contact.isFnb && table.content?.tables.isNullOrEmpty() && CountryCodes.TABLE_ORDERING_COUNTRIES.contains(contact.country)
    }.asLiveData()

    val sliderLogos = deliveryRepository.deliveryInfoState.map {
        // Keeps one entry per provider, with a missing logo becoming an empty string; for example,
        // two providers where the second has no logo give [logo, ""].
        it?.providers?.map { p -> p.sliderLogo ?: "" } ?: emptyList()
    }

    init {
        // Calls refresh on lazyService's value on the IO dispatcher, once, when the view model is
        // created.
        viewModelScope.launch(Dispatchers.IO) {
            lazyService.value.refresh()
        }
    }

    /**
     * Load available documents.
     */
    internal fun loadPdfDocuments() {
        viewModelScope.launch {
            startLoading()

            // A failure reported through the returned result is posted as an error, and
            // stopLoading still follows.
            PickupPdfSaver(documentService, "pdf").savePdf().onFailure {
                postError(it.message)
            }
            stopLoading()
        }
    }

    /**
     * Load app's state: opens the Dralarix delivery screen when a bank account exists,
     * otherwise requests the Dralarix delivery source.
     */
    fun loadState() {
        viewModelScope.launch {
            startLoading()

            // A connection or server failure is reported and takes neither branch; any other failure
            // (an empty bank-details list comes back as unknown_error) counts as no account.
            val result = withContext(Dispatchers.IO) {
                repository.fetchBankAccount()
            }
            // Null unless the result is an Outcome.Error.
            val failure = (result as? Outcome.Error)?.exception
            when {
                // Data is checked first, so a result with data navigates before any failure type
                // is looked at.
                result.hasData -> productRepository.navigateTo(userRepository.store.delivery.dralarixDelivery)
                failure is ParseErrorException || failure is NetworkErrorException -> postError(failure.message)
                // Reached when no account exists.
                else -> uiState.value = Event(QrCode.Source.DRALARIX_DELIVERY)
            }

            // Runs after whichever branch was taken.
            stopLoading()
        }
    }
}
