/*
 * Turns an order's fulfillment state into the one action button to show for it, and runs the
 * confirmation step for that action. buildOrderAction picks the code, labels, colors and icon from
 * fulfillmentStatus, fulfillmentMethod and the shipping line, and takes Context and
 * ResourceProvider from Koin's global context. showOrderActionDialog takes the chosen code and
 * asks for confirmation before calling onAction for ACCEPT, SHIP, COMPLETE and READY. Every other
 * code calls onAction at once.
 */
package app.order

import android.content.Context
import app.base.ViewUtils
import app.core.parse.ColorResolver
import app.core.resource.ResourceProvider
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.FulfillmentInfo
import com.garmevia.dralarix.data.model.Order.DeliveryStatus
import com.garmevia.dralarix.data.model.Order.ShippingType
import org.koin.core.context.GlobalContext

/**
 * Returns null for a cancelled, failed or rejected order, and for any status no branch names,
 * including a null status outside Dralarix delivery. Example: fulfillmentStatus ACCEPTED with
 * another shipping type and isScheduled false gives an enabled SHIP action.
 */
fun FulfillmentInfo.buildOrderAction(): OrderAction? {
    // A null shipping line or shipping type makes this false, so the order falls through to the
    // fulfillmentStatus branches.
    val isDralarixDelivery = shippingLine?.shippingType == ShippingType.DRALARIX_DELIVERY
    // A null isScheduled counts as not scheduled, so those orders get an enabled button. The
    // ACCEPT branch does not pass this flag at all.
    val isMarketplace = isScheduled != true
    // Both lookups throw if Koin has not been started or has no definition for the type, so this
    // must run after Koin setup.
    val context = GlobalContext.get().get<Context>()
    val resourceProvider = GlobalContext.get().get<ResourceProvider>()

    // Checked before the shipping type, so a cancelled or failed order shows no button even when
    // it uses Dralarix delivery.
    return if (fulfillmentStatus in listOf("CANCELLED_BY_CUSTOMER", "CANCELLED", "FAILED", "REJECTED")) {
        null
    } else if (isDralarixDelivery) {
        // For Dralarix delivery the shipping line status decides the button, and fulfillmentStatus
        // is ignored.
        if (shippingLine?.deliveryStatus == DeliveryStatus.PENDING_DELIVERY_REQUEST) {
            OrderAction(
                OrderAction.Code.REQUEST_DELIVERY,
                resourceProvider.getString(R.string.request_delivery),
                resourceProvider.getString(R.string.request_delivery_full),
                ColorResolver.resolveColor(R.color.green_accent, context),
                iconRes = R.drawable.ic_ship_order,
                isEnabled = isMarketplace
            )
        } else if (shippingLine?.deliveryStatus == DeliveryStatus.FAILED && shippingLine?.canBeResend == true) {
            // A failed delivery reuses the REQUEST_DELIVERY code with the new-delivery long label,
            // but only when canBeResend is true. Otherwise it drops to the status button.
            OrderAction(
                OrderAction.Code.REQUEST_DELIVERY,
                resourceProvider.getString(R.string.request_delivery),
                resourceProvider.getString(R.string.request_new_delivery_full),
                ColorResolver.resolveColor(R.color.green_accent, context),
                iconRes = R.drawable.ic_ship_order,
                isEnabled = isMarketplace
            )
        } else {
            // Any other delivery status, null included, shows the tracking button with identical
            // short and long labels.
            OrderAction(
                OrderAction.Code.DELIVERY_STATUS,
                resourceProvider.getString(R.string.btn_delivery_status),
                resourceProvider.getString(R.string.btn_delivery_status),
                ColorResolver.resolveColor(R.color.black, context),
                iconRes = R.drawable.ic_track_order,
                isEnabled = isMarketplace
            )
        }
    } else if (fulfillmentStatus == "PENDING") {
        OrderAction(
            OrderAction.Code.ACCEPT,
            resourceProvider.getString(R.string.accept_order),
            resourceProvider.getString(R.string.accept_order),
            ColorResolver.resolveColor(R.color.status_color_green, context),
            iconRes = R.drawable.ic_check_line
        )
    } else if (fulfillmentStatus == "ACCEPTED") {
        OrderAction(
            OrderAction.Code.SHIP,
            resourceProvider.getString(R.string.ship_order_btn),
            resourceProvider.getString(R.string.ship_order_btn),
            ColorResolver.resolveColor(R.color.status_color_orange, context),
            iconRes = R.drawable.ic_ship_order,
            isEnabled = isMarketplace
        )
    } else if (fulfillmentStatus == "SHIPPED" || fulfillmentStatus == "PENDING_PICKUP" ||
        (fulfillmentStatus == "PREPARING" && fulfillmentMethod == "TABLE_ORDERING")
    ) {
        // A preparing table ordering order is caught here, before the plain PREPARING branch, so
        // it gets COMPLETE instead of READY. When some content is still PREPARING, the label
        // switches to order_completed_all. For example, contents with statuses SERVED and
        // PREPARING pick order_completed_all, while orders that are not table ordering always use
        // order_completed.
        val reviewItem =
            if (fulfillmentMethod == "TABLE_ORDERING") contents.firstOrNull { it.status == "PREPARING" } else null
        val msgRes =
            if (reviewItem != null) R.string.order_completed_all else R.string.order_completed
        OrderAction(
            OrderAction.Code.COMPLETE,
            resourceProvider.getString(msgRes),
            resourceProvider.getString(msgRes),
            ColorResolver.resolveColor(R.color.status_color_blue, context),
            iconRes = R.drawable.ic_order_completed,
            isEnabled = isMarketplace
        )
    } else if (fulfillmentStatus == "PREPARING") {
        OrderAction(
            OrderAction.Code.READY,
            resourceProvider.getString(R.string.ready_order_btn),
            resourceProvider.getString(R.string.ready_order_btn),
            ColorResolver.resolveColor(R.color.status_color_orange, context),
            iconRes = R.drawable.ic_order_ready,
            isEnabled = isMarketplace
        )
    } else if (fulfillmentStatus == "COMPLETED") {
        // This branch passes a second color and then the icon and enabled flag by position, so it
        // relies on the order of OrderAction's constructor parameters.
        OrderAction(
            OrderAction.Code.RECEIPT,
            resourceProvider.getString(R.string.receipt),
            resourceProvider.getString(R.string.receipt),
            ColorResolver.resolveColor(R.color.blue_subtle, context),
            ColorResolver.resolveColor(R.color.colorPrimary, context),
            R.drawable.ic_order_receipt,
            isMarketplace
        )
    } else {
        null
    }
}

/**
 * order is read only for fulfillmentMethod, which swaps the ACCEPT and COMPLETE texts for table
 * ordering.
 */
fun OrderAction.Code.showOrderActionDialog(context: Context, order: FulfillmentInfo, onAction: (code: OrderAction.Code) -> Unit) {

    // Resolves the three strings from context, and hands onAction the receiver code from the
    // confirm dialog's callback.
    fun showActionDialog(titleRes : Int, msgRes : Int, btnTxtRes : Int) {
        val title = context.getString(titleRes)
        val msg = context.getString(msgRes)
        val btnTxt = context.getString(btnTxtRes)
        ViewUtils.showConfirmDialog(context, msg, title, btnTxt, R.color.colorPrimary) {
            onAction(this@showOrderActionDialog)
        }
    }
    // REQUEST_DELIVERY, DELIVERY_STATUS, RECEIPT and any other code reach the else branch, which
    // calls onAction with no dialog.
    when(this) {
        OrderAction.Code.ACCEPT -> {
            val msgRes =
                if (order.fulfillmentMethod == "TABLE_ORDERING") R.string.dialog_accept_and_prepare_order_text
                else R.string.dialog_accept_order_text
            val btnTxtRes =
                if (order.fulfillmentMethod == "TABLE_ORDERING") R.string.yes_accept_and_start
                else R.string.yes_accept_order
            showActionDialog(R.string.dialog_accept_order_title, msgRes, btnTxtRes)
        }
        OrderAction.Code.SHIP -> showActionDialog(R.string.dialog_ship_order_title, R.string.dialog_ship_order_text, R.string.dialog_ship_btn)
        OrderAction.Code.COMPLETE -> {
            val msgRes =
                if (order.fulfillmentMethod == "TABLE_ORDERING") R.string.dialog_order_completed_msg_table_ordering
                else R.string.dialog_delivery_order_msg
            showActionDialog(R.string.dialog_delivery_order_title, msgRes, R.string.dialog_delivery_order_btn)
        }
        OrderAction.Code.READY -> showActionDialog(R.string.dialog_ready_order_title, R.string.dialog_ready_order_msg, R.string.dialog_ready_order_yes)
        else -> onAction(this)
    }
}
