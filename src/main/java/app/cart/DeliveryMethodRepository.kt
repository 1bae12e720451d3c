/*
 * Keeps a local list of delivery methods in step with the backend and exposes a live count of
 * enabled delivery options. Each suspend method calls one ApiService endpoint and turns any
 * failure into an Outcome.Error through the same ladder of exception types. On success it then
 * edits _selectedMethods. loadMethods replaces the list, createMethod appends to it, updateMethod
 * and setMethodActive replace an entry by id, and deleteMethod removes one by id, so the list only
 * holds server data after loadMethods has succeeded. enabledCountFlow recomputes whenever that
 * list or the DeliveryRepository providers state changes. deliveryTimes starts from localized
 * defaults and is overwritten by a non-empty server response.
 */
package app.cart

import android.util.Log
import app.core.error.AuthErrorException
import app.core.error.HttpErrorException
import app.core.error.NetworkErrorException
import app.core.error.ParseErrorException
import app.core.error.ServerMessageException
import app.core.parse.ErrorParser
import app.core.resource.ResourceProvider
import app.delivery4.DeliveryRepository
import app.di4.Outcome
import app.di4.onFailure
import app.di4.onSuccess
import api.ApiService
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Delivery
import com.garmevia.dralarix.data.model.SDeliveryProvider as DeliveryProvider
import com.garmevia.dralarix.data.model.DeliveryTime
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import retrofit2.HttpException

/**
 * Repository managing delivery methods.
 */
class DeliveryMethodRepository(
    val resourceProvider: ResourceProvider,
    val api: ApiService,
    val shippingRepository: DeliveryRepository
) {

    /**
     * Built once during construction from string resources, so resourceProvider must already be
     * usable when this class is created. loadDeliveryTimes replaces the list only with a non-empty
     * response, so these labels stay in use after an empty reply or any failure.
     */
    var deliveryTimes: List<DeliveryTime> = listOf(
            DeliveryTime("WITHIN_HOUR", resourceProvider.getString(R.string.c_delivery_time_hour)),
            DeliveryTime("WITHIN_FEW_HOURS", resourceProvider.getString(R.string.c_delivery_time_few_hours)),
            DeliveryTime("WITHIN_DAY", resourceProvider.getString(R.string.c_delivery_time_day)),
            DeliveryTime("WITHIN_3_DAYS", resourceProvider.getString(R.string.c_delivery_time_3_days)),
            DeliveryTime("WITHIN_3_5_DAYS", resourceProvider.getString(R.string.c_delivery_time_5_days)),
            DeliveryTime("WITHIN_5_10_DAYS", resourceProvider.getString(R.string.c_delivery_time_10_days)),
            DeliveryTime("MORE_THAN_10_DAYS", resourceProvider.getString(R.string.c_delivery_time_more_10_days)),
    )

    /**
     * Every write assigns a new list rather than mutating the current one. A StateFlow only emits
     * when the assigned value is not equal to the current value, so in-place edits would not reach
     * collectors of enabledCountFlow.
     */
    val _selectedMethods = MutableStateFlow<List<Delivery>>(emptyList())

    /**
     * Combined count of enabled zone rates + active delivery methods.
     * Observes both delivery zones (from DeliveryRepository) and managed methods.
     */
    val enabledCountFlow: Flow<Int> = combine(
            shippingRepository.providersState,
            _selectedMethods
    ) { zones, methods ->
        countEnabled(zones, methods)
    }

    /**
     * Worked example: two zones whose rates are [enabled, disabled] and [enabled] give zoneCount
     * 2. Methods [active, inactive, active] give methodCount 2, so the result is 4. Empty zones
     * and methods give 0.
     */
    fun countEnabled(zones: List<DeliveryProvider>, methods: List<Delivery>): Int {
        val zoneCount = zones.flatMap { it.rates }.count { it.enabled }
        val methodCount = methods.count { it.isActive }
        return zoneCount + methodCount
    }

    /**
     * Loads all delivery methods from the backend.
     */
    suspend fun loadMethods(): Outcome<List<Delivery>> {
        // Only the success branch leads to a list update below. Every error branch returns without
        // touching _selectedMethods.
        val outcome: Outcome<List<Delivery>> = try {
            val response = api.getShippingRates()
            Outcome.Success(response.results)
        } catch (e: HttpException) {
            when {
                // Any status of 500 or higher skips both parsers and yields the fixed server-error
                // string, so the error body is never read in that case.
                e.code() >= 500 -> Outcome.Error(NetworkErrorException(resourceProvider.getString(R.string.server_error)))
                else -> {
                    try {
                        when (e.code()) {
                            400 -> {
                                // Only 400 goes through the validation parser and keeps the code on the
                                // exception. Every other value below 500 uses the plain message
                                // parser.
                                val (msg, fields) = ErrorParser.parseFieldErrors(e)
                                Outcome.Error(HttpErrorException(msg, fields, e.code()))
                            }
                            else -> {
                                // For example, a 401 or 404 ends up here and becomes a
                                // ServerMessageException without the status code.
                                val (msg, fields) = ErrorParser.parseErrorMessage(e)
                                Outcome.Error(ServerMessageException(msg, fields))
                            }
                        }
                    } catch (exp: Exception) {
                        // If either parser throws, the message falls back to the code and message joined by
                        // a space.
                        Outcome.Error(AuthErrorException("${e.code()} ${e.message()}"))
                    }
                }
            }
        } catch (e: SocketTimeoutException) {
            // A timeout and an unresolved host both produce the same connection-error string,
            // wrapped in ParseErrorException.
            Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation keeps propagating. Without this line a cancelled
            // caller would receive an AuthErrorException result instead of being cancelled.
            if (e is CancellationException) throw e
            // Only this catch-all branch logs anything. The HTTP and network branches return their
            // Outcome silently.
            Log.e("log error", e.toString())
            Outcome.Error(AuthErrorException(resourceProvider.getString(R.string.unknown_error)))
        }
        // Replaces the whole list with the server result, so any entries appended earlier by
        // createMethod are superseded by this fresh load.
        outcome.onSuccess { methods -> _selectedMethods.value = methods }
        return outcome
    }

    /**
     * Loads delivery times from the backend; an empty response keeps the current list.
     */
    suspend fun loadDeliveryTimes(): Outcome<List<DeliveryTime>> {
        // Unlike the other methods, this call has no effect on _selectedMethods. Its only state
        // change is the deliveryTimes field.
        return try {
            val response = api.getDeliveryTimes()
            if (response.isNotEmpty()) {
                deliveryTimes = response
            }
            // Returns the field, not the response. After an empty response, callers therefore
            // receive the previous or default labels instead of an empty list.
            Outcome.Success(deliveryTimes)
        } catch (e: HttpException) {
            when {
                e.code() >= 500 -> Outcome.Error(NetworkErrorException(resourceProvider.getString(R.string.server_error)))
                else -> {
                    try {
                        when (e.code()) {
                            400 -> {
                                val (msg, fields) = ErrorParser.parseFieldErrors(e)
                                Outcome.Error(HttpErrorException(msg, fields, e.code()))
                            }
                            else -> {
                                val (msg, fields) = ErrorParser.parseErrorMessage(e)
                                Outcome.Error(ServerMessageException(msg, fields))
                            }
                        }
                    } catch (exp: Exception) {
                        // This is the same fallback as in loadMethods: a 403 whose body cannot be
                        // parsed becomes "403 " followed by the response's status message.
                        Outcome.Error(AuthErrorException("${e.code()} ${e.message()}"))
                    }
                }
            }
        } catch (e: SocketTimeoutException) {
            Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("log error", e.toString())
            Outcome.Error(AuthErrorException(resourceProvider.getString(R.string.unknown_error)))
        }
    }

    /**
     * Creates a new delivery method via API and adds it to the selected list.
     */
    suspend fun createMethod(delivery: Delivery): Outcome<Delivery> {
        val outcome: Outcome<Delivery> = try {
            // The whole Delivery object is sent as the request body. updateMethod instead sends a
            // map it builds by hand.
            val response = api.createShippingRate(delivery)
            Outcome.Success(response)
        } catch (e: HttpException) {
            when {
                e.code() >= 500 -> Outcome.Error(NetworkErrorException(resourceProvider.getString(R.string.server_error)))
                else -> {
                    try {
                        when (e.code()) {
                            400 -> {
                                val (msg, fields) = ErrorParser.parseFieldErrors(e)
                                Outcome.Error(HttpErrorException(msg, fields, e.code()))
                            }
                            else -> {
                                val (msg, fields) = ErrorParser.parseErrorMessage(e)
                                Outcome.Error(ServerMessageException(msg, fields))
                            }
                        }
                    } catch (exp: Exception) {
                        Outcome.Error(AuthErrorException("${e.code()} ${e.message()}"))
                    }
                }
            }
        } catch (e: SocketTimeoutException) {
            Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("log error", e.toString())
            Outcome.Error(AuthErrorException(resourceProvider.getString(R.string.unknown_error)))
        }
        // Appends the server's copy at the end without checking ids. The list order after a load
        // is therefore server order followed by creation order.
        outcome.onSuccess { created ->
            _selectedMethods.value = _selectedMethods.value.toMutableList().apply { add(created) }
        }
        return outcome
    }

    /**
     * Updates a delivery method via API and replaces it in the list.
     */
    suspend fun updateMethod(delivery: Delivery): Outcome<Delivery> {
        val outcome: Outcome<Delivery> = try {
            // Only these keys are sent, and the id travels separately in the path. A null type is
            // sent as the name of FLAT_RATE, while the other values are passed as they stand.
            val updateData = mapOf(
                    "title" to delivery.title,
                    "type" to (delivery.type ?: Delivery.DeliveryType.FLAT_RATE).name,
                    "description" to delivery.description,
                    "amount" to delivery.amount,
                    "minimum_purchase_amount" to delivery.minimumPurchaseAmount,
                    "delivery_time" to delivery.deliveryTime,
                    "is_active" to delivery.isActive,
                    "payment_types" to delivery.paymentTypes,
                    "custom_payment_types" to delivery.customPaymentTypes
                )
            // The same endpoint serves setMethodActive. The body decides which fields change.
            val response = api.updateShippingRate(delivery.id, updateData)
            Outcome.Success(response)
        } catch (e: HttpException) {
            when {
                e.code() >= 500 -> Outcome.Error(NetworkErrorException(resourceProvider.getString(R.string.server_error)))
                else -> {
                    try {
                        when (e.code()) {
                            400 -> {
                                val (msg, fields) = ErrorParser.parseFieldErrors(e)
                                Outcome.Error(HttpErrorException(msg, fields, e.code()))
                            }
                            else -> {
                                val (msg, fields) = ErrorParser.parseErrorMessage(e)
                                Outcome.Error(ServerMessageException(msg, fields))
                            }
                        }
                    } catch (exp: Exception) {
                        Outcome.Error(AuthErrorException("${e.code()} ${e.message()}"))
                    }
                }
            }
        } catch (e: SocketTimeoutException) {
            Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("log error", e.toString())
            Outcome.Error(AuthErrorException(resourceProvider.getString(R.string.unknown_error)))
        }
        outcome.onSuccess { updated ->
            val current = _selectedMethods.value.toMutableList()
            // Matches on the id of the argument, not on the response. If no entry matches, the
            // index is -1 and the list is republished unchanged, so the updated method is not
            // added.
            val index = current.indexOfFirst { it.id == delivery.id }
            if (index >= 0) current[index] = updated
            _selectedMethods.value = current
        }
        return outcome
    }

    /**
     * Toggles active/inactive state of a delivery method via API.
     */
    suspend fun setMethodActive(delivery: Delivery, isActive: Boolean): Outcome<Delivery> {
        val outcome: Outcome<Delivery> = try {
            // Sends only is_active. Other fields held locally in delivery are not sent, whatever
            // values they have.
            val response = api.updateShippingRate(
                    delivery.id,
                    mapOf("is_active" to isActive)
            )
            Outcome.Success(response)
        } catch (e: HttpException) {
            when {
                e.code() >= 500 -> Outcome.Error(NetworkErrorException(resourceProvider.getString(R.string.server_error)))
                else -> {
                    try {
                        when (e.code()) {
                            400 -> {
                                val (msg, fields) = ErrorParser.parseFieldErrors(e)
                                Outcome.Error(HttpErrorException(msg, fields, e.code()))
                            }
                            else -> {
                                val (msg, fields) = ErrorParser.parseErrorMessage(e)
                                Outcome.Error(ServerMessageException(msg, fields))
                            }
                        }
                    } catch (exp: Exception) {
                        Outcome.Error(AuthErrorException("${e.code()} ${e.message()}"))
                    }
                }
            }
        } catch (e: SocketTimeoutException) {
            Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("log error", e.toString())
            Outcome.Error(AuthErrorException(resourceProvider.getString(R.string.unknown_error)))
        }
        // Uses the same replace-by-id step as updateMethod. A method that is not in the list stays
        // absent.
        outcome.onSuccess { updated ->
            val current = _selectedMethods.value.toMutableList()
            val index = current.indexOfFirst { it.id == delivery.id }
            if (index >= 0) current[index] = updated
            _selectedMethods.value = current
        }
        outcome.onFailure {
            // Republish the current list so observers restore the previous state
            _selectedMethods.value = _selectedMethods.value.toMutableList()
        }
        return outcome
    }

    /**
     * Deletes a delivery method via API and removes it from the selected list.
     */
    suspend fun deleteMethod(delivery: Delivery): Outcome<Unit> {
        return try {
            // This call returns a Response object instead of throwing on a non-2xx status, which
            // is why the status is checked by hand below.
            val response = api.deleteShippingRate(delivery.id)
            // The list is changed only when the response is successful. Otherwise nothing is removed.
            if (response.isSuccessful) {
                _selectedMethods.value = _selectedMethods.value.toMutableList().apply {
                    // Removes only the first entry with the matching id. If the id is not found,
                    // the list is republished unchanged and the call still reports Success.
                    indexOfFirst { it.id == delivery.id }.takeIf { it >= 0 }?.let { removeAt(it) }
                }
                Outcome.Success(Unit)
            } else {
                // This throw is caught by the HttpException handler just below, so this case gets
                // the same mapping as a thrown HttpException.
                throw HttpException(response)
            }
        } catch (e: HttpException) {
            when {
                // This also covers the rethrown unsuccessful response. For example, a 503 from the
                // delete call gives the server-error string, and a 400 gives an HttpErrorException
                // that carries the code.
                e.code() >= 500 -> Outcome.Error(NetworkErrorException(resourceProvider.getString(R.string.server_error)))
                else -> {
                    try {
                        when (e.code()) {
                            400 -> {
                                val (msg, fields) = ErrorParser.parseFieldErrors(e)
                                Outcome.Error(HttpErrorException(msg, fields, e.code()))
                            }
                            else -> {
                                val (msg, fields) = ErrorParser.parseErrorMessage(e)
                                Outcome.Error(ServerMessageException(msg, fields))
                            }
                        }
                    } catch (exp: Exception) {
                        // If parsing fails, the message falls back to the status code and status
                        // message joined by a space, as in the other methods.
                        Outcome.Error(AuthErrorException("${e.code()} ${e.message()}"))
                    }
                }
            }
        } catch (e: SocketTimeoutException) {
            Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: UnknownHostException) {
            // Network failures leave the list as it was, because the removal above only runs after
            // a successful response.
            Outcome.Error(ParseErrorException(resourceProvider.getString(R.string.internet_connection_error)))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("log error", e.toString())
            // Unexpected exceptions are logged and reported with the generic unknown-error string.
            // The local list keeps the method.
            Outcome.Error(AuthErrorException(resourceProvider.getString(R.string.unknown_error)))
        }
    }

}
