/*
 * Reacts to a variant's switch being toggled. Turning on a stock-managed variant opens an
 * inventory dialog, and turning on any other variant marks it active at once. Turning it off opens
 * a dialog that offers to hide the variant or mark it out of stock, with a listener for when that
 * dialog is cancelled.
 */
package app.productedit

import android.widget.CompoundButton
import app.dialogs.HideAndOutOfStockDialog
import app.dialogs.VariantInventoryDialog
import bundles.BundleFactory
import com.garmevia.dralarix.data.model.ProductCombination
import com.garmevia.dralarix.data.model.ProductStatus

class VariantCheckedListener(
    private val combination: ProductCombination,
    private val fragment: ProductEditFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        if (isChecked) {
            if (combination.manageStock) {
                // Stock-managed variants need their inventory set before activation
                VariantInventoryDialog().apply {
                    statusUpdater = ProductStatusUpdater(combination, fragment)
                    selectionHandler = ProductSelectionHandler(fragment)
                    // The arguments are set before show, so the dialog can read the combination
                    // under the product_combination key.
                    arguments = BundleFactory.bundleOf(Pair("product_combination", combination))
                    show(fragment.childFragmentManager, "variant_inventory_dialog")
                }
            } else {
                // The combination object is changed in place before the fragment is notified about
                // it.
                combination.status = ProductStatus.ACTIVE
                fragment.notifyVariantChanged(combination)
            }
        } else {
            HideAndOutOfStockDialog(fragment.requireContext(), true).apply {
                onHide = HideProductAction(combination, fragment)
                onOutOfStock = OutOfStockAction(combination, fragment)
                setOnCancelListener(CombinationCancelListener(combination, fragment))
                show()
            }
        }
    }
}
