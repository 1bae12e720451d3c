package export

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.customer.CustomerRepository
import app.delivery4.StoreRepository
import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import app.order.model.DateRange
import app.orders.CardsViewModel as OrderRepository
import com.garmevia.dralarix.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExportViewModel(
	type: ExportContract.ExportType,
	val exportRepository: OrderRepository,
	storeRepository: StoreRepository,
	val tracker: CustomerRepository
) : AppViewModel() {

	val exportType = type

	var loadJob: Job? = null

	val title = MutableLiveData<String?>(authRepository.getString(
		when (exportType) {
			ExportContract.ExportType.ORDERS -> R.string.export_orders
			ExportContract.ExportType.RECEIPTS -> R.string.export_receipts
			ExportContract.ExportType.CUSTOMERS -> R.string.export_customers
		}
	))
	val description = MutableLiveData<String?>(authRepository.getString(
		when (exportType) {
			ExportContract.ExportType.ORDERS -> R.string.export_orders_description
			ExportContract.ExportType.RECEIPTS -> R.string.export_receipts_description
			ExportContract.ExportType.CUSTOMERS -> R.string.export_customers_description
		}
	))

	/**
	 * Date range for filter.
	 */
	val dateRange = MutableStateFlow(DateRange.TODAY)

	/**
	 * The order must match the indices used in dateLabel.
	 */
	val dateLabels = listOf(
		authRepository.getString(R.string.order_date_all_time),
		authRepository.getString(R.string.order_date_today),
		authRepository.getString(R.string.order_date_yesterday),
		authRepository.getString(R.string.order_date_last_7d),
		authRepository.getString(R.string.order_date_last_30d),
	)

	/**
	 * Label of the selected date range.
	 */
	val dateLabel = dateRange
		.map { dateRange ->
			when (dateRange) {
				DateRange.ALL_TIME -> dateLabels[0]
				DateRange.TODAY -> dateLabels[1]
				DateRange.YESTERDAY -> dateLabels[2]
				DateRange.LAST_7D -> dateLabels[3]
				DateRange.LAST_30D -> dateLabels[4]
			}
		}
		.asLiveData()

	/**
	 * Starts false, so canExport stays false until idle is set.
	 */
	val idle = MutableLiveData(false)
	val loading5 = MutableLiveData(false)
	// Falls back to the account e-mail when the contact e-mail is blank.
	val contactEmail = MutableLiveData(
		storeRepository.getCachedStore()?.contactEmail?.ifBlank { storeRepository.getCachedStore()?.email } ?: ""
	)
	val downloadResult = MutableLiveData<Event<String>>()

	val contactEmailView: LiveData<String> = contactEmail
	val downloadResultView: LiveData<Event<String>> = downloadResult

	/**
	 * True only when both [idle] and [loading5] are true.
	 */
	val canExport = combine(idle.asFlow(), loading5.asFlow()) { x, y -> x && y }.asLiveData()

	/**
	 * Queries the repository for the selected [dateRange] and publishes the result.
	 */
	suspend fun loadExport() {
		startLoading()
		// The range is read once, so a change during the load does not affect this query.
		val range = queryOf(dateRange.value)
		// Only the repository call runs on the IO dispatcher. The result is applied back on the
		// calling context, because setValue must be called on the main thread.
		val refreshResult = withContext(Dispatchers.IO) {
			// RECEIPTS refreshes completed orders, while ORDERS and CUSTOMERS both use
			// hasOrdersForStatus.
			if (exportType == ExportContract.ExportType.RECEIPTS)
				exportRepository.refreshCompletedOrders(range)
			else exportRepository.hasOrdersForStatus(range)
		}
		// On failure, loading5 keeps its previous value.
		refreshResult.onFailure { error(it.message) }
		// loading5 ends up holding the repository's success value, so canExport is true only when
		// idle is true and this result is true.
		refreshResult.onSuccess { susses -> loading5.setValue(susses) }
		stopLoading()
	}

	/**
	 * Runs [loadExport] after a one second delay.
	 */
	fun reloadExport() {
		// Each call launches its own load after 1000 ms and keeps only the newest job in loadJob.
		// All of them are cancelled with viewModelScope when the view model is cleared.
		loadJob = viewModelScope.launch {
			delay(1000L)
			loadExport()
		}
	}

	/**
	 * Query value sent to the repository for a date range; null means no date filter.
	 */
	private fun queryOf(range: DateRange): String? = when (range) {
		DateRange.ALL_TIME -> null
		DateRange.TODAY -> "today"
		DateRange.YESTERDAY -> "yesterday"
		DateRange.LAST_7D -> "week"
		DateRange.LAST_30D -> "month"
	}

}
