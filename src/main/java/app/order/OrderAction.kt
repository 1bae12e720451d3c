package app.order

import android.graphics.Color

/**
 * The one action an order offers next (accept, ship, ...), as built by
 * FulfillmentInfo.buildOrderAction(): the short button text, the longer link text, the button
 * and text colours and its icon. A disabled action is shown without its button.
 */
data class OrderAction(
    val code: Code,
    val buttonText: String,
    val linkText: String,
    val backgroundColor: Int,
    val textColor: Int = Color.WHITE,
    val iconRes: Int,
    val isEnabled: Boolean = true
) {
    val enabled: Boolean get() = isEnabled

    enum class Code {
        ACCEPT, SHIP, READY, COMPLETE, FORCE_COMPLETED, CANCEL, REJECTED, RECEIPT, DELIVERY_STATUS, REQUEST_DELIVERY
    }
}
