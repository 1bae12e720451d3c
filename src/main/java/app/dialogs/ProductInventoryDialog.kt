/*
 * Bottom sheet for editing a product's stock settings. It reads an Inventory from its arguments
 * and fills the quantity picker, SKU field and tracking switch from it. On Done it hands a new
 * Inventory to the callback given to newInstance. That callback is kept only on the instance, not
 * in the arguments.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ViewUtils
import app.base.inputText
import viewbinding.ViewBindingDelegate
import bundles.BundleFactory
import app.core.parse.FragmentUtils
import app.product.Inventory
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogProductInventoryBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ProductInventoryDialog : BottomSheetDialogFragment() {

    private val inventory: Inventory by lazy {
        requireArguments().getParcelable<Inventory>("inventory")!!
    }

    private val bindingDelegate = ViewBindingDelegate(DialogProductInventoryBinding::class.java, this)
    private val binding by bindingDelegate

    private var onSelected: ((Inventory) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_product_inventory, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated dialog has no callback, since only the Inventory survives in the arguments,
        // so it closes rather than edit with nowhere to send the result.
        if (onSelected == null) dismiss()
        binding.let { binding ->
            binding.toolbar.setOnClickListener(ClickListener(this, 0))
            binding.switchTrackQuantity.setOnCheckedChangeListener(CheckedChangeListener(binding, 0))
            binding.npQuantity.setValue(inventory.stockQuantity)
            ViewUtils.setInputText(binding.tilSku, inventory.sku ?: "")
            // This is set after the listener is attached, so a change from the switch's initial
            // state also shows or hides availableItems.
            binding.switchTrackQuantity.isChecked = inventory.manageStock
            ViewUtils.setOnClick(binding.btnDone) {
                val manageStock = binding.switchTrackQuantity.isChecked
                // Untracked stock is saved with a quantity of 0 whatever the picker shows, and a
                // blank SKU such as "  " is saved as null.
                onSelected?.invoke(Inventory(
                    stockQuantity = if (manageStock) binding.npQuantity.getValue() else 0,
                    sku = binding.tilSku.inputText().takeIf { it.isNotBlank() },
                    manageStock = manageStock
                ))
                dismiss()
            }
        }
        FragmentUtils.expandBottomSheet(this)
    }

    companion object Factory {
        fun newInstance(
            inventory: Inventory,
            onSelected: (Result: Inventory) -> Unit
        ) = ProductInventoryDialog().apply {
            // The key must match the one the lazy inventory property reads.
            arguments = BundleFactory.toBundle("inventory" to inventory)
            this.onSelected = onSelected
        }
    }
}
