/*
 * Opens a WhatsApp send link for the order's number through an ACTION_VIEW intent.
 */
package app.order

import android.content.Intent
import android.net.Uri
import android.view.View
import util.StringUtils

class WhatsAppClickListener2(private val fragment: OrderDetailFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The number is read from orderTitle, and a null or blank value opens nothing.
        val phone = fragment.viewModel.orderTitle.value ?: return
        if (!StringUtils.isBlank(phone)) {
            fragment.startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://api.whatsapp.com/send?phone=$phone")
            })
        }
    }
}
