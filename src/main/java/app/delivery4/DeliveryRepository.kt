/*
 * Keeps the shop's delivery setup in memory as state flows and syncs it with the API: the pickup
 * address, delivery providers and their rates, Dralarix delivery info, and products that need a
 * weight. Each network call runs through tryDeliveryOp, which turns exceptions into Outcome
 * errors, and only a success writes the result into the matching state flow. Changes to rates are
 * applied locally by copying the current providers, while updateRates and saveWeights reload from
 * the server afterwards. providerFlow and ratesFlow turn these states into on/off flags for
 * delivery.
 */
package app.delivery4

import android.util.Log
import api.ApiService
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.core.error.AuthErrorException
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.NetworkErrorException as ServerErrorException
import app.core.error.ServerMessageException
import app.core.parse.ErrorParser
import app.core.resource.ResourceProvider
import app.di4.Outcome
import app.di4.onSuccess
import app.request.SDeliveryPickupAddressRequest as PickupAddressRequest
import app.request.ProductWeightRequest
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.DeliveryAddress
import com.garmevia.dralarix.data.model.DeliveryPickupAddress
import com.garmevia.dralarix.data.model.SDeliveryProvider as DeliveryProvider
import com.garmevia.dralarix.data.model.CatalogKeys as FeatureFlags
import com.garmevia.dralarix.data.model.SDeliveryInfo
import com.garmevia.dralarix.data.model.WeightRequiredProduct
import com.garmevia.dralarix.data.model.WeightUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class DeliveryRepository(
    private val resourceProvider: ResourceProvider,
    private val apiService: ApiService,
    shopRepository: ShopRepository,
    storeRepository: StoreRepository,
) {
    /**
     * Stays null until fetchPickupAddress or createPickupAddress succeeds; ratesFlow reads its
     * address1.
     */
    val pickupAddressState = MutableStateFlow<DeliveryPickupAddress?>(null)

    val providersState = MutableStateFlow<List<DeliveryProvider>>(emptyList())
    val weightRequiredProductsState = MutableStateFlow<List<WeightRequiredProduct>>(emptyList())
    val deliveryInfoState = MutableStateFlow<SDeliveryInfo?>(null)

    /**
     * True only when the country rules flow emits exactly true and the store country, in
     * lowercase, is "ph" or "sg"; a null store or country gives false.
     */
    val providerFlow = shopRepository.buildCountryRulesFlow(
        FeatureFlags.DELIVERY,
        FeatureFlags.FEAT_DRALARIX_DELIVERY,
    ).combine(
        storeRepository.storeState
    ) { flags, store ->
        flags == true && (store?.country?.lowercase() in listOf("ph","sg"))
    }

    /**
     * Emits again whenever any of the three sources changes. Example: delivery enabled, address1
     * "12 Main", one provider with one enabled rate gives true; a blank address1 gives false.
     */
    val ratesFlow = combine(providerFlow, providersState, pickupAddressState) { enabled, providers, pickupAddress ->
        val hasPickupAddress = pickupAddress?.address1?.isNotEmpty() == true
        enabled && hasPickupAddress && providers.any { it.rates.any { rate -> rate.enabled } }
    }

    /**
     * Sends nothing while the provider list is empty. When providers exist but none has an enabled
     * rate, the event is still tracked, with an empty key list.
     */
    internal fun logConnectedProviders() {
        val providers = providersState.value
        
        if (providers.isNotEmpty()) {
            val connectedProviders = providers.filter { provider ->
                provider.rates.any { rate -> rate.enabled }
            }
            
            val eventData = mapOf(
                "connected_providers" to connectedProviders.map { it.key }
            )
            
            Analytics.track(AnalyticsEvent.shopboxodelivery_is_on, eventData)
        }
    }


    /**
     * The provider list is read at this moment, so when it runs before providers are loaded, as in
     * refreshDelivery, no event is sent.
     */
    suspend fun fetchPickupAddress(): Outcome<DeliveryPickupAddress> = tryDeliveryOp { apiService.getPickupAddress() }.onSuccess {
        pickupAddressState.value = it
        logConnectedProviders()
    }

    /**
     * Builds a new list from the current state without writing it back. Example: ids [5] with
     * enabled true sets only rate 5 to enabled, and every other rate keeps its flag.
     */
    internal fun withRatesEnabled(ids: List<Long>, enabled: Boolean): List<DeliveryProvider> =
        providersState.value.map { provider ->
            provider.copy(rates = provider.rates.map { rate ->
                if (rate.id in ids) rate.copy(enabled = enabled) else rate
            })
        }

    /**
     * On success the rates are marked enabled locally, with no reload from the server.
     */
    suspend fun connectRates(rates: List<Long>): Outcome<Unit> = tryDeliveryOp {
        val response = apiService.connectShippingRates(mapOf("delivery_rates" to rates))
        // A false response.isSuccessful throws HttpException, so tryDeliveryOp returns an error and onSuccess does
        // not update state.
        if (!response.isSuccessful) throw HttpException(response)
    }.onSuccess { providersState.value = withRatesEnabled(rates, true) }

    /**
     * A map entry set to true means connect, and false means disconnect. Example: {1:true,
     * 2:false, 3:true} connects [1, 3] and then disconnects [2]. If the connect call fails, the
     * disconnect call is never sent.
     */
    suspend fun updateRates(rates: LinkedHashMap<Long, Boolean>): Outcome<Unit> {
        return tryDeliveryOp {
            val connected = rates.filter { it.value }.keys.toList()
            if (connected.isNotEmpty()) {
                val response = apiService.connectShippingRates(mapOf("delivery_rates" to connected))
                if (!response.isSuccessful) throw HttpException(response)
            }

            val disconnected = rates.filter { !it.value }.keys.toList()
            if (disconnected.isNotEmpty()) {
                val response = apiService.disconnectShippingRates(mapOf("delivery_rates" to disconnected))
                if (!response.isSuccessful) throw HttpException(response)
            }

            // Providers are reloaded from the server rather than patched locally. A failed reload
            // is already wrapped in its own Outcome, so this method still returns success.
            fetchProviders(true)
            Unit
        }
    }

    suspend fun disconnectRates(rates: List<Long>): Outcome<Unit> = tryDeliveryOp {
        val response = apiService.disconnectShippingRates(mapOf("delivery_rates" to rates))
        if (!response.isSuccessful) throw HttpException(response)
    }.onSuccess { providersState.value = withRatesEnabled(rates, false) }

    /**
     * The ids come from every rate of the providers passed in, but the update is applied to
     * providersState. Providers that are not in that state stay unchanged.
     */
    suspend fun disableAllRates(providers: List<DeliveryProvider>): Outcome<Unit> = tryDeliveryOp {
        val response = apiService.disconnectShippingRates(mapOf("delivery_rates" to providers.flatMap { it.rates }.map { it.id }))
        if (!response.isSuccessful) throw HttpException(response)
    }.onSuccess { providersState.value = withRatesEnabled(providers.flatMap { it.rates }.map { it.id }, false) }

    suspend fun enableAllRates(providers: List<DeliveryProvider>): Outcome<Unit> = tryDeliveryOp {
        val response = apiService.connectShippingRates(mapOf("delivery_rates" to providers.flatMap { it.rates }.map { it.id }))
        if (!response.isSuccessful) throw HttpException(response)
    }.onSuccess { providersState.value = withRatesEnabled(providers.flatMap { it.rates }.map { it.id }, true) }

    /**
     * Both Outcomes are discarded. Loading the pickup address first means its logging sees the old
     * provider list, and then fetchProviders(true) logs again with the new one.
     */
    suspend fun refreshDelivery() {
        fetchPickupAddress()

        fetchProviders(true)
    }

    /**
     * update only controls whether the connected-providers event is tracked.
     */
    suspend fun fetchProviders(update: Boolean): Outcome<List<DeliveryProvider>> = tryDeliveryOp { apiService.getDeliveryProviders() }.onSuccess {
        providersState.value = it
        if (update) logConnectedProviders()
    }

    /**
     * The three address lookups share the same shape: they return the results list of the paged
     * response and do not store it.
     */
    suspend fun fetchProvinces(query: String): Outcome<List<DeliveryAddress>> = tryDeliveryOp { apiService.getProvinces(query).results }

    suspend fun fetchCities(provId: Int, query: String): Outcome<List<DeliveryAddress>> = tryDeliveryOp { apiService.getCities(provId, query).results }

    suspend fun fetchBarangays(cityId: Int, query: String): Outcome<List<DeliveryAddress>> = tryDeliveryOp { apiService.getBarangays(cityId, query).results }

    suspend fun loadDralarixDelivery() {
        // Failures are ignored; the state keeps its previous value.
        runCatching {
            deliveryInfoState.value = apiService.getDralarixDelivery()
        }
    }

    suspend fun fetchWeightRequiredProducts(): Outcome<List<WeightRequiredProduct>> = tryDeliveryOp {
        // A product or combination with a null weightUnit gets this grams unit. Combinations that
        // are null or empty are left untouched.
        val fallbackUnit = WeightUnit("g", "gram")
        apiService.getWeightRequiredProducts().map { product ->
            if (product.weightUnit == null) product.copy(weightUnit = fallbackUnit) else product
        }.map { product ->
            val combos = product.combinations
            if (combos.isNullOrEmpty()) product
            else product.copy(
                combinations = combos.map { c ->
                    if (c.weightUnit == null) c.copy(weightUnit = fallbackUnit) else c
                }
            )
        }
    }.onSuccess { weightRequiredProductsState.value = it }

    suspend fun searchPickupAddresses(latitude: Double, longitude: Double): Outcome<List<DeliveryPickupAddress>> = tryDeliveryOp { apiService.geocodeAddress(latitude, longitude) }

    suspend fun createPickupAddress(request: PickupAddressRequest): Outcome<DeliveryPickupAddress> = tryDeliveryOp { apiService.createPickupAddress(request) }.onSuccess { pickupAddressState.value = it }

    /**
     * A combination without a weight is left out. A product is sent when it has no combination
     * list and has a weight, or when at least one weighted combination remains. Example: a product
     * whose combinations all lack a weight ends up with an empty list and is dropped. Its own
     * weight does not count.
     */
    suspend fun saveWeights(products: List<WeightRequiredProduct>):Outcome<Unit> {
        return tryDeliveryOp {
            val requests = products.map { p ->
                val combos = p.combinations
                    ?.takeIf { it.isNotEmpty() }
                    ?.map { c ->
                        ProductWeightRequest(
                            id             = c.id,
                            weight         = c.weight,
                            weightUnit     = c.weightUnit?.value
                        )
                    }?.filter { it.weight != null }

                ProductWeightRequest(
                    id             = p.id,
                    weight         = p.weight,
                    weightUnit     = p.weightUnit?.value,
                    combinations   = combos
                )
            }.filter { (it.combinations == null && it.weight != null) || !it.combinations.isNullOrEmpty() }

            // The write is sent even when no requests are left. After it succeeds, the list is
            // reloaded to refresh weightRequiredProductsState, and a failed reload does not change
            // this result.
            val response = apiService.writeProductWeights(requests)
            if (!response.isSuccessful) throw HttpException(response)
            fetchWeightRequiredProducts()
            Unit
        }
    }

    // Runs an API call and maps HTTP, network and other failures to error outcomes.
    private inline fun <T> tryDeliveryOp(block: () -> T): Outcome<T> {
        return try {
            Outcome.Success(block())
        } catch (cause: HttpException) {
            val code = cause.code()
            // Any 5xx code maps to a generic server error. ServerErrorException is an import alias
            // of NetworkErrorException, so checking the type alone cannot tell it apart from a
            // connection error.
            if (code >= 500) {
                Outcome.Error(ServerErrorException(resourceProvider.getString(R.string.server_error)))
            } else {
                try {
                    // For 400 the body is parsed for field errors. Every other code below 500 goes
                    // to the general message parser.
                    if (code == 400) {
                        val (title, message) = ErrorParser.parseFieldErrors(cause)
                        Outcome.Error(HttpErrorException(title, message, code))
                    } else {
                        val (title, message) = ErrorParser.parseErrorMessage(cause)
                        Outcome.Error(ServerMessageException(title, message))
                    }
                } catch (parseFailure: Exception) {
                    // When the body cannot be parsed, the error falls back to the code and reason
                    // text, for example "404 Not Found".
                    Outcome.Error(AuthErrorException("$code ${cause.message()}"))
                }
            }
        } catch (cause: SocketTimeoutException) {
            Outcome.Error(NetworkErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (cause: UnknownHostException) {
            Outcome.Error(NetworkErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Exception) {
            Log.e("log error", cause.toString())
            Outcome.Error(AuthErrorException(resourceProvider.getString(R.string.unknown_error)))
        }
    }
}
