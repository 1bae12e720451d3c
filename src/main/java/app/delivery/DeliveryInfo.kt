/*
 * Turns a delivery type and two fee amounts into a localized message. The type, and which of the
 * amounts are positive, pick the string resource, and the chosen amounts are formatted as prices
 * and substituted into it. The resource provider and the currency are looked up from the global
 * Koin container on each call, so Koin must already be started.
 */
package app.delivery

import app.base.formatPrice
import app.core.resource.ResourceProvider
import org.koin.core.context.GlobalContext as KoinHolder
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Currency
import com.garmevia.dralarix.data.model.Delivery.DeliveryType

fun deliveryInfoText(type: DeliveryType, orderFeeFlatRate : Double, orderFeeFreeShipping : Double): String {
    val rp = KoinHolder.get().get<ResourceProvider>()
    // Only these three types produce text; any other type returns an empty string.
    return when (type) {
        DeliveryType.FREE_SHIPPING, DeliveryType.FLAT_RATE -> {
            when {
                // The both-positive case has to be checked first: for example, 5.0 and 50.0 fill
                // in both prices, while 5.0 and 0.0 falls through to the next branch with one
                // price.
                orderFeeFlatRate > 0 && orderFeeFreeShipping > 0 -> {
                    String.format(rp.getString(R.string.delivery_info_not_free_text), formatPrice(orderFeeFlatRate, KoinHolder.get().get<Currency>()), formatPrice(orderFeeFreeShipping, KoinHolder.get().get<Currency>()))
                }
                orderFeeFlatRate > 0 -> {
                    String.format(rp.getString(R.string.delivery_info_not_free_all_text), formatPrice(orderFeeFlatRate, KoinHolder.get().get<Currency>()))
                }
                orderFeeFreeShipping > 0 -> {
                    String.format(rp.getString(R.string.delivery_info_free_text), formatPrice(orderFeeFreeShipping, KoinHolder.get().get<Currency>()))
                }
                else -> {
                    String.format(rp.getString(R.string.delivery_info_free_all_text), formatPrice(orderFeeFreeShipping, KoinHolder.get().get<Currency>()))
                }
            }
        }
        DeliveryType.QUOTE_AFTER_ORDER -> {
            // For this type orderFeeFlatRate is ignored; only orderFeeFreeShipping picks the
            // message and fills it in.
            when {
                orderFeeFreeShipping > 0 -> {
                    String.format(rp.getString(R.string.delivery_info_quoted_after_text), formatPrice(orderFeeFreeShipping, KoinHolder.get().get<Currency>()))
                }
                else -> {
                    String.format(rp.getString(R.string.delivery_info_quoted_after_all_text), formatPrice(orderFeeFreeShipping, KoinHolder.get().get<Currency>()))
                }
            }
        }
        else -> ""
    }
}
