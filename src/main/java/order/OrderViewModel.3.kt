/*
 * Turns each non-null order from the repository into display values: a payout status color and
 * text, a formatted amount, archived and scheduled date texts, and a staff request text. Each is a
 * Flow mapped from the order flow or from the payout derived from it, so it updates whenever the
 * order emits. Localised strings come from authRepository.getString, and dates are formatted with
 * DateFormatter.
 */
package order

import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Currency
import com.garmevia.dralarix.data.model.Order
import com.garmevia.dralarix.data.model.PayoutStatus
import com.garmevia.dralarix.data.model.StaffAssistance
import core.BaseViewModel
import core.PriceFormatter
import app.core.parse.DateFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import org.joda.time.LocalDate
import org.koin.core.context.GlobalContext
import java.util.Date

class OrderViewModel(
    private val orderRepository: OrderRepository
) : BaseViewModel() {
    /**
     * The payout can be null, so the payout flows below skip those values with filterNotNull.
     */
    val payout = orderRepository.order.projectionTransient { it.payout }
    /**
     * The when has no else branch, so it must cover every PayoutStatus; a new status needs a color
     * here. PENDING and PROCESSING share yellow.
     */
    val payoutStatusColor: Flow<Int> = payout.filterNotNull().map {
        when (it.payoutStatus) {
            PayoutStatus.PAID -> R.color.status_color_green
            PayoutStatus.FAILED -> R.color.status_color_red
            PayoutStatus.ON_HOLD -> R.color.status_color_orange
            PayoutStatus.PENDING, PayoutStatus.PROCESSING -> R.color.status_color_yellow
            PayoutStatus.UPCOMING -> R.color.status_color_blue
        }
    }
    val payoutStatusText: Flow<String> = payout.filterNotNull().map { it.statusDisplay }
    val amountText: Flow<String> = orderRepository.order.filterNotNull().map { order ->
        // The currency is resolved from Koin on every emission
        PriceFormatter.formatAmount(order.amount.toDouble(), GlobalContext.get().get<Currency>())
    }
    val archivedDateText: Flow<String> = orderRepository.order.filterNotNull().map { order ->
        val archivedDate = order.archivedDate ?: Date()
        authRepository.getString(
            R.string.archived_order_date_text,
            DateFormatter.formatDate(archivedDate),
            DateFormatter.formatTime(archivedDate)
        )
    }
    val scheduledDateText: Flow<String> = orderRepository.order.filterNotNull().map { order ->
        if (order.isScheduled == true) {
            val scheduledStartDate = order.scheduledStartDate ?: Date()
            // Joda LocalDate compares only calendar days in the default time zone. A start later
            // today shows just the time; any other day shows date and time.
            val isToday = LocalDate(scheduledStartDate).isEqual(LocalDate())
            if (isToday) {
                authRepository.getString(
                    R.string.scheduled_order_for_today_text,
                    DateFormatter.formatTime(scheduledStartDate)
                )
            } else {
                authRepository.getString(
                    R.string.scheduled_order_date_text,
                    DateFormatter.formatDateTime(scheduledStartDate)
                )
            }
        } else {
            ""
        }
    }
    /**
     * A hand-written Flow; each collection collects the source order flow again through a new
     * collector.
     */
    val staffAssistanceContextualStringFlow =
        StaffRequestTextFlow(orderRepository.order.filterNotNull())

    private inner class StaffRequestTextFlow(
        private val source: Flow<Order>
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(StaffRequestTextCollector(collector))
        }
    }

    private inner class StaffRequestTextCollector(
        private val collector: FlowCollector<String>
    ) : FlowCollector<Order> {
        override suspend fun emit(value: Order) {
            // Only the first CALL_STAFF entry is used, matched by the action's value.
            val assistance = value.staffAssistance.firstOrNull {
                it.action == StaffAssistance.AssistanceAction.CALL_STAFF.value
            }
            val text =
                if (assistance != null) {
                    authRepository.getString(
                        R.string.staff_assistance_request_text,
                        DateFormatter.formatTime(assistance.createdDate)
                    )
                } else {
                    ""
                }
            // An empty string is emitted when there is no request, replacing any earlier text.
            collector.emit(text)
        }
    }
}
