/*
 * Exposes a shop's table-ordering settings to the UI by mapping the repository's table-ordering
 * flow into LiveData and flows for the on/off state, a sorted and searchable table list,
 * deactivation rules and auto-accept. A coroutine started in init collects combined payment
 * methods and keeps those enabled for table ordering in a state flow, which is then rendered as
 * display text. The suspend methods send updates to the shop repository and post the error message
 * when a call fails.
 */
package app.tableorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.Analytics
import app.base.AppViewModel
import app.cart.DownloadRepository
import app.cart.ShopRepository
import app.core.resource.ShopPreferences
import app.di4.Event
import app.di4.Outcome
import app.di4.hasData
import app.di4.onFailure
import app.di4.onSuccess
import coroutine.PermissionChecker as FeatureChecker
import app.fragment.factory.IntercomLauncher
import app.delivery4.PaymentRepository
import app.payment.PaymentProvider
import app.orders3.PaymentAvailabilityManager
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.AddTableRequest
import com.garmevia.dralarix.data.model.CatalogKeys as FeatureFlags
import com.garmevia.dralarix.data.model.TableOrderingRequest
import com.garmevia.dralarix.data.model.TableOrdering.Table
import com.google.gson.internal.x_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.io.File

class TablesViewModel(
    val shopRepository: ShopRepository,
    val downloadRepository: DownloadRepository,
    private val preferences: ShopPreferences,
    private val featureChecker: FeatureChecker,
    private val paymentRepository: PaymentRepository,
    private val intercomLauncher: IntercomLauncher,
) : AppViewModel() {

    private val paymentManager: PaymentAvailabilityManager by x_2.a(PaymentAvailabilityManager::class.java)

    private val _isTableOrderingActive = shopRepository.tableOrdering
        .map { it.content?.isActive == true }
        .asLiveData()
    val isTableOrderingActive: LiveData<Boolean> = _isTableOrderingActive

    val searchQuery = MutableLiveData("")

    // active tables first, then ordered by name
    private val sortedTablesFlow: Flow<List<Table>> = shopRepository.tableOrdering
        .map { it.content?.tables ?: emptyList() }
        .map { tables -> tables.sortedWith(compareByDescending<Table> { it.isActive }.thenBy { it.name }) }

    /**
     * Active tables come before inactive ones and ties are broken by name, so [A inactive, C
     * active, B active] becomes B, C, A.
     */
    val tables: LiveData<List<Table>> = sortedTablesFlow.asLiveData()

    // tables matching the search query, paired with the lowercased query
    val filteredTables: LiveData<Pair<List<Table>, String>> = run {
        // Pairs the table list with the search query and emits only once both have supplied a
        // value; searchQuery starts as an empty string, so a pair appears as soon as the table
        // list first emits.
        val tablesWithQuery = MediatorLiveData<Pair<List<Table>, String>>()
        var latestTables: List<Table>? = null
        var latestQuery: String? = null
        tablesWithQuery.addSource(tables) { tablesValue ->
            latestTables = tablesValue
            val query = latestQuery
            if (tablesValue != null && query != null) {
                tablesWithQuery.value = tablesValue to query
            }
        }
        tablesWithQuery.addSource(searchQuery) { query ->
            latestQuery = query
            val tablesValue = latestTables
            if (tablesValue != null && query != null) {
                tablesWithQuery.value = tablesValue to query
            }
        }
        MediatorLiveData<Pair<List<Table>, String>>().apply {
            // A blank query passes every table through, paired with an empty string. Otherwise
            // names are matched case-insensitively against the trimmed query, while the pair keeps
            // the untrimmed lowercased query; for example, " Ba" keeps "Bar 2" and pairs it with "
            // ba".
            addSource(tablesWithQuery) { tablesToQuery ->
                val query = tablesToQuery.second.lowercase()
                value = if (query.isBlank()) {
                    tablesToQuery.first to ""
                } else {
                    tablesToQuery.first.filter {
                        it.name.lowercase().contains(query.trim())
                    } to query
                }
            }
        }
    }

    val hasTablesLiveData: LiveData<Boolean> = sortedTablesFlow.map { it.isNotEmpty() }.asLiveData()

    /**
     * Evaluated once at construction from the current payment state and table snapshot, so the
     * event is true only if payments are enabled and no tables exist yet; the refresh launched in
     * init starts after this.
     */
    val autoAcceptLiveData = MutableLiveData(
        Event(paymentManager.isPaymentEnabled && shopRepository.tableOrdering.value.content?.tables.isNullOrEmpty())
    )
    val multipleTablesLiveData = MutableLiveData(Event(false))
    val tableNameLiveData = MutableLiveData<Event<Pair<String, File>>>()
    val tableLiveData = MutableLiveData<Event<File>>()

    // when at least one active table is required, a table may only be turned off while another one stays active
    val canDeactivateTables: LiveData<Boolean> = sortedTablesFlow.map { tables ->
        if (requiresActiveTable()) tables.count { it.isActive } > 1 else true
    }.distinctUntilChanged().asLiveData()

    val selectedPaymentMethods = MutableStateFlow<List<PaymentProvider>>(emptyList())

    /**
     * An empty selection shows the all-methods string; otherwise labels are joined with the
     * default ", " separator, e.g. "Cash, Card".
     */
    val selectedPaymentMethodsText: Flow<String> = selectedPaymentMethods.map { methods ->
        if (methods.isEmpty()) {
            authRepository.getString(R.string.all_payment_methods)
        } else {
            methods.joinToString { it.label }
        }
    }

    val isAutoAcceptFeatureEnabled: Flow<Boolean> = FeatureFlags.isEnabledFlow(FeatureFlags.TABLE_ORDERING_AUTO_ACCEPT)

    val autoAcceptOrder: StateFlow<Boolean> = toStateFlow(
        shopRepository.tableOrdering.map { it.content?.isAutoAcceptOrderEnabled == true },
        false
    )

    init {
        viewModelScope.launch(Dispatchers.IO) {
            paymentManager.refresh()
        }

        viewModelScope.launch {
            // Settings are read once before collecting, so later changes to the enabled payment
            // types do not alter the filters below; only new payment lists cause a recomputation.
            val tableOrdering = shopRepository.tableOrdering.value.content
            paymentRepository.combinedPaymentsFlow.collectLatest { methods ->
                // custom payment types enabled for table ordering
                val customPayments = methods
                    .filter { it.customPayment != null }
                    .filter {
                        (tableOrdering?.customPaymentTypes ?: emptyList()).contains(it.customPayment?.id)
                    }
                // standard payment types enabled for table ordering
                val standardPayments = methods
                    .filter { it.payment != null }
                    .filter {
                        (tableOrdering?.paymentTypes ?: emptyList()).contains(it.payment?.paymentType)
                    }
                // Custom methods come before standard ones; if nothing matches, the list is empty
                // and the text flow shows all payment methods.
                selectedPaymentMethods.value = customPayments + standardPayments
            }
        }
    }

    suspend fun updateTableOrdering(isActive: Boolean) {
        // Sends the number of tables currently held by the tables LiveData (0 before it has
        // emitted), the requested active flag and the current auto-accept value.
        val request = TableOrderingRequest(tables.value?.size ?: 0, isActive, autoAcceptOrder.value)
        val result = shopRepository.updateTables(request)
        result.onFailure { postError(it.message) }
        // The status is tracked only on success; a failed toggle only posts its error.
        result.onSuccess { trackTableOrderingStatus(isActive) }
    }

    /**
     * Drives canDeactivateTables: with the checker enabled and at least one table, deactivation is
     * allowed only while more than one table is active, e.g. two active tables allow one to be
     * turned off but a single active table does not. Returns false while hasTablesLiveData holds
     * no value.
     */
    fun requiresActiveTable(): Boolean =
        featureChecker.isEnabled() && hasTablesLiveData.value == true

    fun trackTableOrderingStatus(isAvailable: Boolean) {
        Analytics.track(
            AnalyticsEvent.TABLE_ORDERING_STATUS_CHANGE,
            mapOf("status" to isAvailable, "from" to "table_ordering")
        )
    }

    suspend fun submitTableUpdate(table: Table): Outcome<*> {
        val request = AddTableRequest(table.name, table.isActive)
        // The table is addressed by its code, and its name and active flag form the request body.
        val result = shopRepository.updateTable(table.code, request)
        result.onFailure { postError(it.message) }
        // Tables are refetched only when the result carries data; the Outcome is returned so the
        // caller can react to success or failure.
        if (result.hasData) {
            shopRepository.fetchTables()
        }
        return result
    }

    fun trackTableStatusChange(tableName: String, isAvailable: Boolean) {
        Analytics.track(
            AnalyticsEvent.TABLE_STATUS_CHANGE,
            mapOf("status" to isAvailable, "table_name" to tableName)
        )
    }
}
