/*
 * Backs a customer detail screen: it holds the current customer, turns it into a styled header and
 * an info summary, and pages that customer's orders into rows grouped by date. The header and info
 * flows wrap the shared customer state, so every collector gets the starting customer at once and
 * a new value each time the state changes. Orders pass from the paging source through a mapping
 * stage that builds display items, then a stage that adds date section rows. The result is cached
 * in the view model scope.
 */
package app.customer2

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import org.koin.core.context.GlobalContext
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.base.formatPrice
import app.core.parse.DateFormatter
import app.customer.CustomerRepository
import app.customer.model.CustomerInfo
import app.customer.model.CustomerItem
import app.di4.Event
import app.order.model.OrderRow
import app.order.model.toOrderItem
import app.orders.OrderPagingSource
import app.orders.CardsViewModel as OrderRepository
import app.ui.span.BadgeSpan
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Currency as Currency2
import com.garmevia.dralarix.data.model.Customer as Customer2
import com.garmevia.dralarix.data.model.CatalogKeys as FeatureFlags
import com.garmevia.dralarix.data.model.OrderListItem
import com.garmevia.dralarix.data.model.getName
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import java.io.File
import java.text.DecimalFormatSymbols
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map
import app.di4.onSuccess

class CustomerDetailViewModel(
    val customerItem: CustomerItem,
    val customerRepository: CustomerRepository,
    val orderRepository: OrderRepository
) : AppViewModel() {

    /**
     * Seeded from the passed item so the screen has data before the fetch in init returns. It must
     * be declared before the flows below, because they read it while the object is being built.
     */
    val customer = MutableStateFlow(customerItem.customer)
    private val customerState get() = customer

    /**
     * These are cold flows, so each collector of the header or info flow collects the customer
     * state separately.
     */
    val headerFlow = HeaderFlow(customerState)
    val infoFlow = InfoFlow(customerState, viewModel = this)
    /**
     * The paging source is keyed by the item's id. The first load asks for 50 orders and later
     * pages ask for 20, with the next page requested when 20 unseen items remain.
     */
    val ordersFlow = OrdersFlow(
        OrderItemsFlow(
            Pager(PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 50)) {
                OrderPagingSource(
                    orderRepo = orderRepository,
                    shopId = customerItem.id
                )
            }.flow.map { page -> page.map { it as OrderListItem } },
            viewModel = this
        )
    ).cachedIn(viewModelScope)
    /**
     * Starts as an event holding null, meaning no order row is selected.
     */
    val orderItemState = MutableStateFlow<Event<OrderRow.Item?>>(Event(null))
    val exportResult = MutableLiveData<Event<File?>>()


    init {
        viewModelScope.launch {
            // Only a successful fetch replaces the customer. On failure the seeded customer stays,
            // and the header and info flows emit nothing new.
            customerRepository.fetchCustomer(customerItem.id).onSuccess { customerState.value = it }
        }
    }

    class HeaderFlow(
        private val customerState: Flow<Customer2>
    ) : Flow<SpannedString> {
        override suspend fun collect(collector: FlowCollector<SpannedString>) {
            customerState.collect(
                HeaderCollector(collector)
            )
        }
    }

    class HeaderCollector(
        private val collector: FlowCollector<SpannedString>
    ) : FlowCollector<Customer2> {
        /**
         * Builds the customer name, a space, and the customer type label, with the badge span
         * covering just the label. For example, a name of five characters puts the badge on the
         * range from 6 to the end.
         */
        override suspend fun emit(value: Customer2) {
            val headerText = SpannableStringBuilder()
            headerText.append(value.getName())
            headerText.append(" ")
            // Looks up the Android Context through Koin's global container. This throws if Koin is
            // not started or has no Context defined.
            val badge = BadgeSpan(context = GlobalContext.get().get<Context>())
            val start = headerText.length
            headerText.append(value.customerType.label)
            headerText.setSpan(
                badge,
                start,
                headerText.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Copies the builder into an immutable SpannedString, so later edits to the builder
            // cannot reach what collectors receive.
            collector.emit(SpannedString(headerText))
        }
    }

    class InfoFlow(
        private val customerState: Flow<Customer2>,
        private val viewModel: CustomerDetailViewModel
    ) : Flow<CustomerInfo> {
        override suspend fun collect(collector: FlowCollector<CustomerInfo>) {
            customerState.collect(
                InfoCollector(collector, viewModel)
            )
        }
    }

    class InfoCollector(
        private val collector: FlowCollector<CustomerInfo>,
        private val viewModel: CustomerDetailViewModel
    ) : FlowCollector<Customer2> {
        override suspend fun emit(value: Customer2) {
            val authRepository = viewModel.authRepository
            // The join date and time are both null when createdDate is null. They are passed to
            // the string resource as they are.
            val joined = authRepository.getString(
                R.string.joined_at,
                value.createdDate?.let { DateFormatter.formatDate(it) },
                value.createdDate?.let { DateFormatter.formatTime(it) }
            )
            val sum = value.orders.sum
            val currency = GlobalContext.get().get<Currency2>()
            val symbols = DecimalFormatSymbols.getInstance(GlobalContext.get().get<Locale>())
            // ISO currency codes are upper case. Currency.getInstance throws
            // IllegalArgumentException for a code it does not know.
            symbols.currency = Currency.getInstance(currency.code.uppercase())
            // Sums of a million and more are scaled down to millions or billions
            val orderAmount = if (sum >= 0.0 && sum < 1E06) {
                // A sum of 250.0 falls here and uses the shared price formatter. A sum of exactly
                // 1E06 goes to the next branch instead.
                formatPrice(sum, currency)
            } else if (sum >= 1E06 && sum < 1E09) {
                String.format(symbols.currencySymbol + "", sum / 1_000_000L)
            } else if (sum >= 1E09) {
                String.format(symbols.currencySymbol + "", sum / 1_000_000_000L)
            } else {
                symbols.currencySymbol + ""
            }
            // A blank or missing email shows as "-". A missing last address gives an empty string.
            val customerInfo = CustomerInfo(
                joined = joined,
                totalSales = orderAmount,
                totalOrders = value.orders.total.toString(),
                mobile = value.phoneNumber,
                infoList = listOf(
                    authRepository.getString(R.string.email) to value.email.orEmpty()
                        .ifBlank { "-" },
                    authRepository.getString(R.string.last_address) to value.lastAddress?.line()
                        .orEmpty()
                ),
                isLoyaltyEnabled = FeatureFlags.isEnabled(FeatureFlags.LOYALTY_PROGRAM),
                customer = value
            )
            collector.emit(
                customerInfo
            )
        }
    }

    class OrderItemsFlow(
        private val source: Flow<PagingData<OrderListItem>>,
        private val viewModel: CustomerDetailViewModel
    ) : Flow<PagingData<OrderRow.Item>> {
        override suspend fun collect(collector: FlowCollector<PagingData<OrderRow.Item>>) {
            source.collect(OrderItemsCollector(collector, viewModel))
        }
    }

    class OrderItemsCollector(
        private val collector: FlowCollector<PagingData<OrderRow.Item>>,
        private val viewModel: CustomerDetailViewModel
    ) : FlowCollector<PagingData<OrderListItem>> {
        override suspend fun emit(value: PagingData<OrderListItem>) {
            // Maps each order as pages load instead of all at once. The view model is read at emit
            // time, so no order is touched while the view model is being built.
            collector.emit(value.map { it.toOrderItem(viewModel.authRepository) })
        }
    }

    class OrdersFlow(
        private val orderItemsFlow: Flow<PagingData<OrderRow.Item>>,
    ) : Flow<PagingData<OrderRow>> {
        override suspend fun collect(collector: FlowCollector<PagingData<OrderRow>>) {
            orderItemsFlow.collect(OrdersCollector(collector))
        }
    }

    class OrdersCollector(
        private val collector: FlowCollector<PagingData<OrderRow>>
    ) : FlowCollector<PagingData<OrderRow.Item>> {
        override suspend fun emit(value: PagingData<OrderRow.Item>) {
            // Adds a section row before the first item and wherever the date changes. For dates A,
            // A, B you get Section(A, no divider), A, A, Section(B, divider), B. At the end of the
            // list, after is null, so no trailing section is added.
            collector.emit(
                value.insertSeparators { before, after ->
                    if (
                        after != null &&
                        before?.date != after.date
                    ) {
                        OrderRow.Section(
                            showDivider = before != null,
                            title = after.date
                        )
                    } else {
                        null
                    }
                }
            )
        }
    }
}
