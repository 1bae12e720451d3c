/*
 * Click listener whose action code picks the target: 0 hides an AccountInfoFragment's keyboard,
 * and any other value dismisses a VariantImageDialog.
 */
package app.account2

import android.view.View
import androidx.fragment.app.Fragment
import app.fenveno.VariantImageDialog

class ToolbarClickListener(private val target: Fragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                (target as AccountInfoFragment).hideKeyboard()
            }
            else -> {
                (target as VariantImageDialog).dismiss()
            }
        }
    }
}
