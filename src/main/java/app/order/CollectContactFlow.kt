package app.order

import android.view.View
import app.base.ViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import util.StringUtils

suspend fun collectContactFlow(
    flow: Flow<String>,
    fragment: OrderDetailFragment
) = flow.collectLatest { customerPhoneNo ->

    fragment.binding58.customerPhone.also { view ->
        view.text = customerPhoneNo
        // The toast action gets the same number shown in the view.
        ViewUtils.applyAction(view, ShowToastAction(view, customerPhoneNo))
    }

    // Phone and WhatsApp hide together when the number is empty, since neither has one to use.
    fragment.binding58.phone.visibility =
        if (StringUtils.isEmpty(customerPhoneNo)) View.GONE
        else View.VISIBLE

    fragment.binding58.whatsapp.visibility =
        if (StringUtils.isEmpty(customerPhoneNo)) View.GONE
        else View.VISIBLE
    // Each button stands over its word in a small group of its own; the group hides with it.
    (fragment.binding58.phone.parent as View).visibility = fragment.binding58.phone.visibility
    (fragment.binding58.whatsapp.parent as View).visibility = fragment.binding58.whatsapp.visibility
}
