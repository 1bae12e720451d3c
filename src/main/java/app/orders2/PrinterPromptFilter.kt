/*
 * Checks a feature flag, a stored preference and the pending order events on each emission. It
 * then forwards either the value unchanged or r2_2.a applied to the value and an
 * OrderRow.Header(true).
 */
package app.orders2

import a5.f2_2
import a5.r2_2
import app.order.model.OrderRow
import com.garmevia.dralarix.data.model.CatalogKeys as FeatureFlags
import kotlinx.coroutines.flow.FlowCollector

class PrinterPromptFilter<T : OrderRow>(
    private val delegate: FlowCollector<f2_2<OrderRow>>,
    private val viewModel: OrderListViewModel,
) : FlowCollector<f2_2<OrderRow>> {
    // Adds the connect-printer header when printers are enabled and the prompt has not been shown yet.
    override suspend fun emit(value: f2_2<OrderRow>) = delegate.emit(
        if (FeatureFlags.isEnabled(FeatureFlags.PRINTERS)) {
            // A missing preference counts as false. orderEventSource.pending() must also be empty.
            // If any event is pending, the value is forwarded unchanged.
            if (!viewModel.preferences.sharedPreferences.getBoolean(
                    "is_order_connect_printer_shown",
                    false,
                ) && viewModel.orderEventSource.pending().isEmpty()
            ) {
                r2_2.a(value, OrderRow.Header(true))
            } else {
                value
            }
        } else {
            value
        }
    )
}
