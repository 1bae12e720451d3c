/*
 * Click handler whose behaviour is picked by action: 0 submits the add-product sheet's title, and
 * any other value hides the keyboard of a PelviRenFragment.
 */
package app.catalog.viewmodel

import android.view.View
import androidx.fragment.app.Fragment
import app.core.parse.setFragmentResult
import bundles.BundleFactory
import pelviren.PelviRenFragment

internal class ProductDialogClickListener(
    private val owner: Fragment,
    private val action: Int
) : View.OnClickListener {
    /**
     * Action 0 requires owner to be a ProductAddDialog; any other value requires a
     * PelviRenFragment, or the cast throws.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val addDialog = owner as ProductAddDialog
                val input = addDialog.binding.productName.editText?.text
                // Checks the text again even though Next is disabled while the field is empty;
                // with empty or missing input nothing is posted and the sheet stays open.
                if (!input.isNullOrEmpty()) {
                    addDialog.setFragmentResult(BundleFactory.bundleOf("product_title" to input.toString()), "add_product")
                    addDialog.dismiss()
                }
            }
            else -> (owner as PelviRenFragment).hideKeyboard()
        }
    }
}
