/*
 * Handles two clicks by action code: 0 dismisses the hosting DescriptionDialog, and any other
 * value opens the dialer with the order's customer phone. The fragment must match the code, or the
 * cast throws.
 */
package dialogs

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import app.order.OrderDetailFragment

class ActionClickListener(private val fragment: Fragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> (fragment as DescriptionDialog).dismiss()
            else -> (fragment as OrderDetailFragment).viewModel.order.value?.customerPhone?.also { phone ->
                if (phone.isNotBlank()) {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:$phone")
                    fragment.startActivity(intent)
                }
            }
        }
    }
}
