/*
 * Keeps the observable state of one order's screen. The order, loaded through the repository,
 * feeds derived flows: the product groups, a date/time/store subtitle with styled spans, and the
 * amount left to refund, combined with the refund list. loadOrderHistory fills the order and its
 * refunds, and updateItems replaces the order with the result of a status change. The payout flow
 * is separate and drives the amount, breakdown and unpaid flows once it is set. Every derived flow
 * filters out nulls, so none of them emits before its source is loaded.
 */
package app.order

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import app.base.AppViewModel
import app.base.ViewUtils
import app.core.parse.DateFormatter
import app.layout.PlaceholderPatterns
import app.order.model.OrderProductGroup
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Currency as Currency2
import com.garmevia.dralarix.data.model.Order
import com.garmevia.dralarix.data.model.PayoutStatus
import com.garmevia.dralarix.data.model.isTableOrderingWithCashViewBill
import app.core.resource.ShopPreferences
import app.delivery4.PaymentRepository
import app.delivery4.PrintManager
import app.delivery4.ShopRepository
import app.orders.CardsViewModel as OrderRepository
import app.orders3.OrderSocketManager
import app.tour.DemoOrderTour
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import org.joda.time.LocalDate
import org.koin.core.context.GlobalContext
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import app.order.model.OrderProductStatus
import com.garmevia.dralarix.data.model.Transaction
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import java.util.Locale

/**
 * The order screen's state for one order id; OrderDetailViewModel adds what the detail screen shows.
 */
open class OrderViewModel(
    val orderId: Long,
    val orderRepository: OrderRepository,
    val paymentRepository: PaymentRepository,
    val shopPreferences: ShopPreferences,
    val shopRepository: ShopRepository,
    val printManager: PrintManager,
    val demoOrderTour: DemoOrderTour,
    val orderSocketManager: OrderSocketManager,
) : AppViewModel() {

    /**
     * The single source for the order-based flows below; it stays null until a fetch or status
     * change succeeds.
     */
    val order = MutableStateFlow<Order?>(null)
    /** The loaded order (the same flow as [order]). */
    val orderState: MutableStateFlow<Order?> get() = order
    /** Set after a change that needs a new order ticket printed once the order reloads. */
    var isPrintPending = false
    /** Set to true when the order should be shown anew (a pull-to-refresh end). */
    val isRefreshing = MutableLiveData<Boolean>()
    /** Set when the order was archived from this screen. */
    val archivedFlagState = MutableStateFlow<Event<Boolean>?>(null)
    /** One-off messages about the order (refunded, rejected ...). */
    val orderLiveData: LiveData<Event<String>> = MutableLiveData()
    /** The order's refunds. */
    val ticketList = MutableStateFlow<List<Transaction>>(emptyList())
    /** What can still be refunded: the order total less the refunds made. */
    val totalAmount: StateFlow<Double> = combine(order.filterNotNull(), ticketList) { order, refunds ->
        (order.amount.toDoubleOrNull() ?: 0.0) - refunds.sumOf { it.amount }
    }.toStateFlow(0.0)
    /** True while printing, or loading the refunds. */
    val isPrinting = MutableLiveData<Boolean>()

    /** Reloads the order and its refunds. */
    fun loadOrderHistory() {
        viewModelScope.launch {
            // The loading state brackets both fetches, which run one after the other; the refunds
            // are fetched even when the order fetch fails.
            startLoading()
            // On failure the previous order value is kept and the error goes to
            // ErrorMessageHandler.
            orderRepository.fetchOrder(orderId).onSuccess { order.value = it }.onFailure(ErrorMessageHandler(this@OrderViewModel))
            orderRepository.fetchOrderItems(orderId).onSuccess { ticketList.value = it }.onFailure(ErrorMessageHandler(this@OrderViewModel))
            stopLoading()
        }
    }

    /** Marks the products [ids] as completed. */
    suspend fun updateItems(ids: List<Long>) {
        // This is a suspend function, so the caller supplies the coroutine scope.
        orderRepository.changeOrderStatus(orderId, ids, OrderProductStatus.COMPLETED)
            .onSuccess {
                order.value = it
                // The print flag is set only when the status change succeeds.
                isPrintPending = true
            }
            .onFailure(ErrorMessageHandler(this))
    }

    /** The string and colour resources (the same provider as [authRepository]). */
    val resources: app.core.resource.ResourceProvider get() = authRepository
    val contentSections = order.filterNotNull().map { order ->
        val contentSections = order.contentSections
        val contents = order.contents

        // Without sections, all contents form a single group with id 0, carrying the order's own
        // date and note, and it is never a view-bill group.
        val list = if (contentSections.isNullOrEmpty()) {
            listOf(
                OrderProductGroup(
                    id = 0,
                    isViewBill = false,
                    date = order.createdDate,
                    note = order.note,
                    products = contents.map { it.toItemUi(this) },
                )
            )
        } else {
            // Sections are sorted by time and each takes the contents whose sectionId matches,
            // ordered by id. Groups left empty are dropped, and contents matching no section are
            // not shown. Every section gets the same isViewBill value: table ordering with cash
            // view-bill and a fulfillment status other than "PENDING".
            contentSections
                .sortedWith(EventTimeComparator())
                .map { section ->
                    OrderProductGroup(
                        id = section.id,
                        isViewBill = order.isTableOrderingWithCashViewBill() && order.fulfillmentStatus != "PENDING",
                        date = section.time,
                        note = section.note,
                        products = contents
                            .filter { it.sectionId == section.id }
                            .sortedWith(OrderIdComparator())
                            .map { it.toItemUi(this) },
                    )
                }
                .filter { it.products.isNotEmpty() }
        }

        list
    }

    val orderSubtitle = MutableStateFlow<String?>(null)
    val salesSummary = order.filterNotNull().map { order ->
        val date = order.createdDate
        val createdDate = LocalDate(date)

        // Both sides are calendar dates, so any time on the same day counts as today.
        val isToday = LocalDate() == createdDate
        val dateText = when {
            isToday -> authRepository.getString(R.string.today)
            LocalDate().minusDays(1) == createdDate -> authRepository.getString(R.string.yesterday)
            else -> DateFormatter.formatDate(date)
        }

        val template = authRepository.getString(R.string.date_at_time_from_store)
        val args = arrayOf<Any?>(
            dateText,
            DateFormatter.formatTime(date),
            SpannedString(SpannableStringBuilder().apply {
                // The builder is empty here, so boldStart is 0, and the bold span covers the store
                // name and its trailing space.
                val boldStart = length
                append(authRepository.getString(R.string.online_store) + " ")
                setSpan(StyleSpan(Typeface.BOLD), boldStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                // The drawable needs bounds before an ImageSpan can draw it, so a 20dp square is
                // set on the drawable returned by logo. The span covers the appended space.
                append(" ", ImageSpan(authRepository.logo.apply {
                    setBounds(0, 0, ViewUtils.dpToPx(20), ViewUtils.dpToPx(20))
                }, ImageSpan.ALIGN_BOTTOM), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            })
        )

        // Fills the format placeholders one by one, inserting Spanned arguments of %s as they are
        val locale = Locale.getDefault()
        val builder = SpannableStringBuilder(template)
        // This starts at -1 so that the first plain placeholder pre-increments to argument 0.
        var argIndex = -1
        var position = 0
        while (position < builder.length) {
            // A fresh matcher is made on each pass because replace changes the builder's text.
            val matcher = PlaceholderPatterns.FORMAT_SPECIFIER.matcher(builder)
            if (!matcher.find(position)) {
                break
            }
            val start = matcher.start()
            val end = matcher.end()
            val index = matcher.group(1)
            val flags = matcher.group(2)
            val conversion = matcher.group(3)
            val replacement: CharSequence = when (conversion) {
                "%" -> "%"
                "n" -> "\n"
                else -> {
                    // "" takes the next argument, "<" the previous one, "N$" the N-th without moving on
                    val current = when (index) {
                        "" -> ++argIndex
                        "<" -> argIndex
                        else -> index.substring(0, index.length - 1).toInt() - 1
                    }
                    // For "2$" the substring is "2", which gives args[1]; "<" before any plain
                    // placeholder leaves the index at -1.
                    val arg = args[current]
                    // A Spanned argument for %s is inserted with its spans kept; anything else is
                    // formatted with its flags and conversion, and that drops spans.
                    if (conversion == "s" && arg is Spanned) arg
                    else String.format(locale, "%" + flags + conversion, arg)
                }
            }
            builder.replace(start, end, replacement)
            // The scan resumes after the inserted text, so a "%" that comes from an argument or
            // from "%%" is not read as a new placeholder.
            position = start + replacement.length
        }
        // An immutable snapshot of the filled builder.
        val saleFromTemplate = SpannedString(builder)

        saleFromTemplate
    }

    /**
     * Null until assigned; the three payout flows below start emitting only after that.
     */
    val payout = MutableStateFlow<Order.Payout?>(null)
    /**
     * The currency is looked up from the Koin global context on each emission.
     */
    val orderAmount = payout.filterNotNull().map { ViewUtils.formatCurrency(it.orderAmountAfterFee, GlobalContext.get().get<Currency2>()) }
    /**
     * The subtitle is read once per payout emission, with "-" when it is null; a later subtitle
     * change does not update this list.
     */
    val paymentBreakdown = payout.filterNotNull().map { payout ->

        arrayListOf(
            "Sales:" to (orderSubtitle.value ?: "-"),
            "Processing fee(${payout.fee}%):" to ViewUtils.formatCurrency(payout.orderFeeAmount, GlobalContext.get().get<Currency2>())
        )
    }
    /**
     * Any status other than PAID counts as unpaid.
     */
    val unpaid = payout.filterNotNull().map { it.payoutStatus != PayoutStatus.PAID }

    private class EventTimeComparator : Comparator<Order.ContentSection> {
        override fun compare(o1: Order.ContentSection, o2: Order.ContentSection): Int {
            // compareValues orders a null time before any non-null one.
            return compareValues(o1.time, o2.time)
        }
    }

    private class OrderIdComparator : Comparator<Order.Content> {
        override fun compare(o1: Order.Content, o2: Order.Content): Int {
            // Ascending by content id.
            return o1.id.compareTo(o2.id)
        }
    }

    companion object {
        /** Adds the order's discount line: its title and the amount taken off. */
        fun addOrderDiscount(order: Order, lines: MutableList<Pair<CharSequence, String>>, viewModel: OrderViewModel) {
            // An order without a discount adds no line.
            val discount = order.orderDiscount ?: return
            val amount = ViewUtils.formatCurrency(discount.amount, GlobalContext.get().get<Currency2>())
            // A missing title becomes empty text, and the formatted amount is prefixed with a
            // minus sign.
            lines += discount.title.orEmpty() to "-$amount"
        }
    }
}
