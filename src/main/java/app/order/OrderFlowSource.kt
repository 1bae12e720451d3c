package app.order

import com.garmevia.dralarix.data.model.Order
import kotlinx.coroutines.flow.Flow

/** The shown order's shipping line as a flow (OrderDetailViewModel.shippingLine), null without one. */
typealias OrderFlowSource = Flow<Order.ShippingLine?>
