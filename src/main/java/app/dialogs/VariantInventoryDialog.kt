/*
 * Bottom sheet for editing the stock of one product variant. The variant from the arguments is
 * copied into a single-row list. The row's quantity picker writes quantity and status straight
 * onto that copy, and Update passes the copy to onConfirm. Cancelling runs onCancel instead and
 * leaves the argument object with its old values.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.base.ViewUtils
import viewbinding.ViewBindingDelegate
import app.core.parse.adapter
import app.core.parse.FragmentUtils
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.ProductCombination
import com.garmevia.dralarix.databinding.DialogProductInventoryVariantBinding
import com.garmevia.dralarix.databinding.ItemInventoryVariantBinding
import com.garmevia.dralarix.data.model.ProductStatus
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class VariantInventoryDialog : BottomSheetDialogFragment() {

    private val variant: ProductCombination by lazy {
        requireArguments().getParcelable<ProductCombination>(PARAM_PRODUCT_COMBINATION)!!
    }

    private val bindingDelegate =
        ViewBindingDelegate(DialogProductInventoryVariantBinding::class.java, this)
    private val binding by bindingDelegate

    /**
     * Each picker change also sets the status: a quantity of 3 makes the variant ACTIVE, while 0
     * or below makes it OUT_OF_STOCK.
     */
    private val adapter: ListAdapter<ProductCombination, *> by adapter(ItemInventoryVariantBinding::inflate, bind = { variant: ProductCombination ->
        title.text = variant.options.joinToString(" / ", transform = VariantLabelFormatter)
        quantityPicker.doOnValueChanged = {
            variant.stockQuantity = it
            variant.status = if (it > 0) ProductStatus.ACTIVE else ProductStatus.OUT_OF_STOCK
        }
        quantityPicker.setValue(variant.stockQuantity)
    })

    var onConfirm: ((updated: ProductCombination?) -> Unit)? = null

    var onCancel: (() -> Unit)? = null

    /** Runs on cancel, as onCancel: the variant's row is drawn again from its unchanged status. */
    var statusUpdater: (() -> Unit)?
        get() = onCancel
        set(value) { onCancel = value }

    /** Takes the edited variant on Update, as onConfirm does. */
    var selectionHandler: ((ProductCombination) -> Unit)? = null
        set(value) {
            field = value
            // Wraps the handler so that a null result is skipped rather than passed on.
            onConfirm = value?.let { handler -> { updated -> updated?.let(handler) } }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_product_inventory_variant, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no confirm callback, as after recreation where only the arguments remain, the
        // dialog closes.
        if (onConfirm == null) dismiss()

        val binding = binding

        // The copy keeps edits off the caller's object until Update. The same list is read back on
        // Update, so it holds the edited values.
        val listOf = listOf(variant.copy())
        binding.rvVariants.adapter = adapter
        adapter.submitList(listOf)

        ViewUtils.setOnClick(binding.btnUpdate) {
            onConfirm?.invoke(listOf.first())
            dismiss()
        }

        FragmentUtils.expandBottomSheet(this)
    }

    /**
     * This is called for a cancel such as a back press or an outside tap, not for the dismiss that
     * follows Update.
     */
    override fun onCancel(dialog: DialogInterface) {
        onCancel?.invoke()
    }

    companion object {

        /**
         * The key under which the arguments must carry the variant.
         */
        private const val PARAM_PRODUCT_COMBINATION = "product_combination"

    }
}
