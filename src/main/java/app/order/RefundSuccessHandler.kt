/*
 * Applies a successful refund to the order view model. It logs analytics for non-demo orders and
 * appends the returned transaction to the ticket list. It then posts a formatted refund message,
 * reloads the order history, and marks a print pending and a refresh.
 */
package app.order

import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.base.asMutable
import app.base.toCurrencyWithoutSign
import app.di4.Event
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Currency as Currency2
import com.garmevia.dralarix.data.model.Transaction
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * lambda invoked when refund request succeeds
 */
class RefundSuccessHandler(
    private val viewModel: OrderDetailViewModel,
    private val amount: Double
) : Function1<Transaction, Unit> {

    override fun invoke(transaction: Transaction) {
        // The comparison is also false when the order state is null, so analytics are skipped both
        // for demo orders and when no order is loaded.
        if (viewModel.orderState.value?.isDemoOrder == false) {
            Analytics.logEvent(
                AnalyticsEvent.orderRefunded,
                mapOf(
                    Pair("amount", amount.toString()),
                    Pair("totalAmount", viewModel.orderState.value?.amount ?: "")
                )
            )
            viewModel.viewModelScope.launch {
                RefundAnalyticsTask(viewModel, amount).run()
            }
        }

        // Copies the current list, appends the transaction and assigns a fresh read-only list
        // back.
        val list = viewModel.ticketList.value.toMutableList()
        list.add(transaction)
        viewModel.ticketList.value = list.toList()
        viewModel.orderLiveData.asMutable().postValue(
            Event(
                String.format(
                    viewModel.resources().getString(R.string.msg_refunded_amount),
                    amount.toCurrencyWithoutSign(GlobalContext.get().get<Currency2>())
                )
            )
        )
        viewModel.loadOrderHistory()
        viewModel.isPrintPending = true
        viewModel.isRefreshing.value = true
    }
}
