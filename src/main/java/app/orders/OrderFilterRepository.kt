/*
 * Keeps the order list filter and the filter options from the server in one preferences DataStore,
 * and exposes each as a StateFlow. saveFilters, saveAvailableFilters and refreshSchedulingEnabled
 * write to the store, and the flows built on the store's data then emit the new values. The saved
 * filter is decoded by FilterMappingFlow and the option lists by FilterItemsFlow. Every flow
 * starts when it is first accessed, is shared eagerly in GlobalScope and keeps running from then
 * on.
 */
package app.orders

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import api.ApiService
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.order.model.DateRange
import app.order.model.OrderFilter
import app.order.model.OrderProductStatus
import com.garmevia.dralarix.data.model.OrderAvailableFilter
import com.google.gson.Gson
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class OrderFilterRepository(
    private val context: Context,
    val gson: Gson,
    val api: ApiService
) {

    val filtersKey = "order_list_filters"
    val paymentTypesKey = "available_payment_types"
    val paymentStatusesKey = "available_payment_statuses"
    val fulfillmentStatusesKey = "available_fulfillment_statuses"
    val fulfillmentMethodsKey = "available_fulfillment_methods"
    val schedulingEnabledKey = "order_scheduling_enabled"

    /**
     * The DataStore file is named after filtersKey, and every key below lives in this one store.
     */
    private val Context.getStorage: DataStore<Preferences> by preferencesDataStore(filtersKey)

    /**
     * The fallback sorts by "-created_date" and is used when nothing valid is stored.
     */
    private val filtersFlow: StateFlow<OrderFilter> by lazy {
        val filters = FilterMappingFlow(
            context.getStorage.data,
            this,
            OrderFilter(sort = "-created_date")
        )
        filters.stateIn(
            scope = GlobalScope,
            started = SharingStarted.Eagerly,
            initialValue = runBlocking {
                // runBlocking holds the first caller until the store yields its first snapshot, so
                // the StateFlow starts out with the saved filter rather than with the fallback.
                filters.first()
            }
        )
    }

    val paymentTypes: StateFlow<List<OrderAvailableFilter.FilterOption>> by lazy {
        observeValue(paymentTypesKey)
    }

    val paymentStatuses: StateFlow<List<OrderAvailableFilter.FilterOption>> by lazy {
        observeValue(paymentStatusesKey)
    }

    val fulfillmentStatuses: StateFlow<List<OrderAvailableFilter.FilterOption>> by lazy {
        observeValue(fulfillmentStatusesKey)
    }

    val fulfillmentMethods: StateFlow<List<OrderAvailableFilter.FilterOption>> by lazy {
        observeValue(fulfillmentMethodsKey)
    }

    /**
     * Reads as false until a value has been stored, and false is also the value before the first
     * snapshot arrives.
     */
    val schedulingEnabled: StateFlow<Boolean> by lazy {
        context.getStorage.data.map { preferences ->
            preferences[booleanPreferencesKey(schedulingEnabledKey)] ?: false
        }.stateIn(
            scope = GlobalScope,
            started = SharingStarted.Eagerly,
            initialValue = false
        )
    }

    /**
     * Any failure of the API call is swallowed and leaves the stored flag as it was. Scheduling
     * counts as enabled when delivery or pickup scheduling is on.
     */
    suspend fun refreshSchedulingEnabled() {
        runCatching { api.getOrderScheduling() }.getOrNull()?.let { settings ->
            context.getStorage.edit { preferences ->
                preferences[booleanPreferencesKey(schedulingEnabledKey)] =
                    settings.deliverySchedulingEnabled || settings.pickupSchedulingEnabled
            }
        }
    }

    /**
     * Each call builds a new flow that starts eagerly, so the lazy properties above keep it to one
     * flow per key. The value is an empty list until the first snapshot is decoded.
     */
    private fun observeValue(key: String): StateFlow<List<OrderAvailableFilter.FilterOption>> {
        return FilterItemsFlow(
            context.getStorage.data,
            this,
            key
        ).stateIn(
            scope = GlobalScope,
            started = SharingStarted.Eagerly,
            initialValue = emptyList()
        )
    }

    // Stores the filter options the server offers; paymentTypes and the other option flows read them back.
    suspend fun saveAvailableFilters(available: OrderAvailableFilter) {
        // All four lists are written in one edit, so observers see them change together.
        context.getStorage.edit {
            it[stringPreferencesKey(paymentTypesKey)] = gson.toJson(available.paymentType)
            it[stringPreferencesKey(paymentStatusesKey)] = gson.toJson(available.paymentStatus)
            it[stringPreferencesKey(fulfillmentStatusesKey)] = gson.toJson(available.fulfillmentStatus)
            it[stringPreferencesKey(fulfillmentMethodsKey)] = gson.toJson(available.fulfillmentMethod)
        }
    }

    fun ordersPagingSource(filter: OrderFilter) = FilteredOrderPagingSource(api, filter)

    fun getFilters(): StateFlow<OrderFilter> {
        return filtersFlow
    }

    suspend fun applyFilterType(status: OrderProductStatus, showScheduled: Boolean) {
        // A specific status replaces every other criterion and resets the period and search, but
        // keeps sorting. ALL only clears the fulfillment statuses.
        if (status != OrderProductStatus.ALL) {
            // The new filter is built from the current StateFlow value. For example, with a period
            // and a search set, choosing a specific status leaves only status.name in
            // fulfillmentStatuses, sets the period to ALL_TIME and clears the search.
            saveFilters(
                getFilters().value.copy(
                    paymentTypes = emptyList(),
                    paymentStatuses = emptyList(),
                    fulfillmentStatuses = listOf(status.name),
                    fulfillmentMethods = emptyList(),
                    period = DateRange.ALL_TIME,
                    search = "",
                    showScheduledOrder = if (showScheduled) {
                        // With showScheduled the current scheduled-order choice is kept, and
                        // without it that choice is switched off.
                        getFilters().value.showScheduledOrder
                    } else {
                        false
                    }
                )
            )
        } else {
            // Payment types, payment statuses, methods, period, search and the scheduled choice
            // all stay as they are.
            saveFilters(getFilters().value.copy(fulfillmentStatuses = emptyList()))
        }
    }

    suspend fun saveFilters(filter: OrderFilter) {
        context.getStorage.edit {
            // The whole filter is stored as one JSON string under filtersKey, and
            // FilterMappingFlow reads it back from there.
            it[stringPreferencesKey(filtersKey)] = gson.toJson(filter)
        }
        // Tracking runs only after the edit has finished, so a failed edit sends no event. Each
        // list is joined with ", ", and an empty list is sent as an empty string.
        Analytics.track(
            AnalyticsEvent.ORDER_FILTER_USED,
            params = mapOf(
                "method_payment" to filter.paymentTypes.joinToString(),
                "status_payment" to filter.paymentStatuses.joinToString(),
                "status_fulfilment" to filter.fulfillmentStatuses.joinToString(),
                "method_fulfilment" to filter.fulfillmentMethods.joinToString(),
                "period" to filter.period.name,
            )
        )
    }
}
