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

    fragment.binding.customerPhone.also { view ->
        view.text = customerPhoneNo
    }

    // Phone and WhatsApp hide together when the number is empty, since neither has one to use.
    fragment.binding.phone.visibility =
        if (StringUtils.isEmpty(customerPhoneNo)) View.GONE
        else View.VISIBLE

    fragment.binding.whatsapp.visibility =
        if (StringUtils.isEmpty(customerPhoneNo)) View.GONE
        else View.VISIBLE
    // Each button stands over its word in a small group of its own; the group hides with it.
    (fragment.binding.phone.parent as View).visibility = fragment.binding.phone.visibility
    (fragment.binding.whatsapp.parent as View).visibility = fragment.binding.whatsapp.visibility
}
