/*
 * Shows a product's stock quantity in a number picker on a bottom sheet. Tapping Update sends the
 * product id and the picked quantity to onConfirmAction, and cancelling the sheet calls
 * onCancelAction instead. Callers must assign onConfirmAction before the view is created, because
 * the sheet dismisses itself while it is still null.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import extensions.setOnClick as onClick
import app.core.parse.setupBottomSheet
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Product
import com.garmevia.dralarix.databinding.DialogProductInventoryProductBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate as FragmentViewBindingDelegate

class ProductInventoryDialog2 : BottomSheetDialogFragment() {
    companion object
    /**
     * Resolved once, on first use, and throws if the arguments hold no Product under "product".
     */
    val product by lazy { requireArguments().getParcelable<Product>("product")!! }

    private val binding by FragmentViewBindingDelegate(DialogProductInventoryProductBinding::class.java, this)

    var onConfirmAction: ((productId: Long, quantity: Int) -> Unit)? = null

    var onCancelAction: (() -> Unit)? = null

    override fun onCancel(dialog: DialogInterface) {
        onCancelAction?.invoke()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_product_inventory_product, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Nothing would receive the result without a listener
        if (onConfirmAction == null) dismiss()

        with(binding) {
            btnUpdate.onClick {
                // The quantity is read from the picker when Update is tapped, so it includes every
                // change made since the sheet opened.
                onConfirmAction?.invoke(product.id, npQuantity.getValue())
                dismiss()
            }

            // Each value change enables Update only for a quantity above zero: a value of 0
            // disables it and 2 enables it.
            npQuantity.doOnValueChanged = {
                btnUpdate.isEnabled = it > 0
            }
            npQuantity.setValue(product.stockQuantity)
        }
        setupBottomSheet()
    }
}
