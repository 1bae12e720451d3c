/*
 * Click listener that with action 0 hides an AccountInfoFragment's keyboard and otherwise closes a
 * VariantImageDialog, first passing back its selected image if there is one.
 */
package app.account2

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.core.parse.setFragmentResult
import app.fenveno.VariantImageDialog

class VariantImageClickListener(private val target: Fragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                (target as AccountInfoFragment).hideKeyboard()
            }
            else -> {
                val dialog = target as VariantImageDialog
                dialog.selectedImage?.let {
                    setFragmentResult(bundleOf("selected_image" to it), dialog, "VariantImage")
                }
                // Dismissal happens whether or not an image was sent.
                dialog.dismiss()
            }
        }
    }
}
