package app.order

import app.base.formatPrice
import app.order.model.OrderProduct
import app.order.model.OrderProductStatus
import com.garmevia.dralarix.data.model.Currency
import com.garmevia.dralarix.data.model.Order
import org.koin.core.context.GlobalContext

/**
 * One order line as a product row of the order screen: the variant is the subtitle, the price is
 * the line total in the shop's currency, and an unknown status counts as PENDING.
 */
fun Order.Content.toItemUi(viewModel: OrderViewModel): OrderProduct {
    val currency = GlobalContext.get().get<Currency>()
    return OrderProduct(
        id = id,
        image = productImageUrl,
        title = productName,
        subtitle = productVariantName.orEmpty(),
        price = formatPrice(totalPrice.toDoubleOrNull() ?: 0.0, currency),
        quantity = "x$quantity",
        modifiers = modifiers.orEmpty(),
        status = OrderProductStatus.entries.firstOrNull { it.name == status } ?: OrderProductStatus.PENDING,
    )
}
