/*
 * Lets the user edit the stock of each variant of a product on a bottom sheet. Tapping Update
 * sends the product id and the whole combination list to onConfirmAction. The combinations are
 * copies of the argument product's combinations with their status reset, and only the
 * stock-managed, non-hidden copies are listed. Each row's quantity picker writes straight into its
 * copy, so the confirmed list carries those edits. onConfirmAction must be set before the view is
 * created, and cancelling calls onCancelAction.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import extensions.setOnClick as onClick
import app.core.parse.adapter
import app.core.parse.setupBottomSheet
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Product
import com.garmevia.dralarix.data.model.ProductCombination
import com.garmevia.dralarix.data.model.ProductStatus
import com.garmevia.dralarix.databinding.DialogProductInventoryVariantBinding
import com.garmevia.dralarix.databinding.ItemInventoryVariantBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate as FragmentViewBindingDelegate

class VariantInventoryDialog2 : BottomSheetDialogFragment() {
    companion object

    val product by lazy { requireArguments().getParcelable<Product>("product")!! }

    private val binding by FragmentViewBindingDelegate(DialogProductInventoryVariantBinding::class.java, this)

    var onConfirmAction: ((productId: Long, combinations: List<ProductCombination>) -> Unit)? = null

    var onCancelAction: (() -> Unit)? = null

    override fun onCancel(dialog: DialogInterface) {
        onCancelAction?.invoke()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_product_inventory_variant, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Nothing would receive the result without a listener
        if (onConfirmAction == null) dismiss()

        // Every variant that isn't hidden starts out as active
        val productCombinations = product.combinations.map {
            // For example, an OUT_OF_STOCK variant becomes ACTIVE here, while a HIDDEN one stays
            // HIDDEN.
            val status = if (it.status != ProductStatus.HIDDEN) ProductStatus.ACTIVE else ProductStatus.HIDDEN
            // copy creates new objects, so picker edits never change the combinations held by
            // product.
            it.copy(status = status)
        }

        with(binding) {
            rvVariants.adapter = variantAdapter
            // The submitted list shares its objects with productCombinations, which is how edits
            // made in the rows reach the confirm callback.
            variantAdapter.submitList(productCombinations.filter { it.manageStock && it.status != ProductStatus.HIDDEN })

            btnUpdate.onClick {
                // Sends every combination, including the hidden and unmanaged ones that were never
                // shown.
                onConfirmAction?.invoke(product.id, productCombinations)
                dismiss()
            }
        }
        setupBottomSheet()
    }

    private val variantAdapter by adapter(ItemInventoryVariantBinding::inflate) { variant: ProductCombination ->
        title.text = variant.options.joinToString(" / ") {
            // Colour options show their title, or an empty string when it is null, and all other
            // options show their value. For example, a colour titled Red with a size valued M
            // reads "Red / M".
            if (it.variantType == "color") it.title ?: "" else it.value
        }
        // Reassigned on every bind, so a reused picker writes into the variant it now shows.
        // Picking 0 marks the variant OUT_OF_STOCK, and picking 3 marks it ACTIVE.
        quantityPicker.doOnValueChanged = {
            variant.stockQuantity = it
            variant.status = if (it > 0) ProductStatus.ACTIVE else ProductStatus.OUT_OF_STOCK
        }
        // Assigned after the handler above, so any change that setValue reports already reaches
        // this row's variant.
        quantityPicker.setValue(variant.stockQuantity)
    }
}
