/*
 * Builds, for each order, an ordered list of label and value pairs for an order summary and emits
 * the whole list downstream. Labels come from the view model's resources, and amounts are
 * formatted with the currency looked up from Koin. The rows appear in this order: subtotal, points
 * redeemed, a non-free-shipping discount, taxes, each charge, delivery, and a free-shipping
 * discount. Discount rows are added through OrderViewModel.addOrderDiscount, which appends to the
 * same list.
 */
package app.order

import kotlinx.coroutines.flow.FlowCollector
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Currency as Currency2
import com.garmevia.dralarix.data.model.DiscountType2
import com.garmevia.dralarix.data.model.Order
import app.base.formatCurrency
import org.koin.core.context.GlobalContext

class OrderLinesCollector(
    private val source: FlowCollector<List<Pair<CharSequence, String>>>,
    private val viewModel: OrderViewModel,
) : FlowCollector<Order> {

    // Resolved from the global Koin application on every access.
    private val currency: Currency2
        get() {
            return GlobalContext.get().get<Currency2>()
        }

    override suspend fun emit(value: Order) {
        val lines = mutableListOf<Pair<CharSequence, String>>()

        // A discount with a null or blank title is treated as absent, so it adds no row in either
        // discount position.
        val orderDiscount = value.orderDiscount?.takeIf { !it.title.isNullOrBlank() }
        val hasVisibleDiscount = orderDiscount != null

        // 1. Subtotal
        val subtotalLabel = viewModel.resources.getString(R.string.order_detail_subtotal)
        lines += subtotalLabel to value.subtotalAmount.toDouble().formatCurrency(currency)

        // 1b. Loyalty points redeemed
        val pointsRedeemed = value.loyaltyPointsRedeemed
        // The points row appears only when the redeemed points are present and above zero. If the
        // redeemed amount is null, the value shown is just "-".
        if (pointsRedeemed != null && pointsRedeemed > 0.0) {
            val pointsLabel = viewModel.resources.getString(
                R.string.loyalty_order_paid_with_points,
                pointsRedeemed
            )
            val redeemedAmount = value.loyaltyAmountRedeemed
                ?.formatCurrency(currency) ?: ""
            lines += pointsLabel to "-$redeemedAmount"
        }

        // 2. Discount after subtotal (except FREE_SHIPPING)
        if (hasVisibleDiscount && orderDiscount?.discountType != DiscountType2.FREE_SHIPPING) {
            // A visible discount goes into exactly one of two positions. Free shipping goes below
            // delivery at the later call, and any other type goes here, right after subtotal and
            // points.
            OrderViewModel.addOrderDiscount(value, lines, viewModel)
        }

        // 3. Taxes
        val taxTitle = value.taxTitle
        if (!taxTitle.isNullOrBlank()) {
            // The tax row appears only when the tax title is not blank. When taxes are included,
            // the row shows the included text instead of an amount.
            lines += taxTitle to if (value.taxesIncluded) {
                viewModel.resources.getString(R.string.order_detail_tax_included)
            } else {
                value.taxAmount.formatCurrency(currency)
            }
        }

        // 4. Charges
        value.charges.forEach { charge ->
            lines += charge.title to charge.amount.formatCurrency(currency)
        }

        // 5. Delivery
        if (value.fulfillmentMethod == "DELIVERY") {
            // The delivery row appears only when the method is exactly "DELIVERY".
            // Quote-after-order wins over a zero amount, so a quoted shipping with amount 0.0
            // shows the quoted text, not the free text.
            val shippingAmount = value.shippingAmount.toDouble()
            lines += viewModel.resources.getString(R.string.order_detail_delivery) to when {
                value.shippingLine?.shippingType == Order.ShippingType.QUOTE_AFTER_ORDER ->
                    viewModel.resources.getString(R.string.delivery_type_quoted_after_order)
                shippingAmount == 0.0 -> viewModel.resources.getString(R.string.shipping_free_text)
                else -> shippingAmount.formatCurrency(currency)
            }
        }

        // 6. Free-shipping discount
        if (hasVisibleDiscount && orderDiscount?.discountType == DiscountType2.FREE_SHIPPING) {
            OrderViewModel.addOrderDiscount(value, lines, viewModel)
        }

        // A new list is built and emitted for every order, so each summary shows only that order's
        // rows.
        source.emit(lines)
    }
}
