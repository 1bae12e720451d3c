/*
 * Shows a bottom sheet of products and tells the caller whether the user chose to add more
 * products or to skip. The arguments supply the product list and whether skipping is allowed. The
 * add button and a tap on any product image both take the add path. Each path sets a fragment
 * result under the "add_more_products" key with a single true flag, then dismisses the sheet, so
 * the caller gets one result per display.
 */
package dralarix.addmore

import android.os.Bundle
import android.view.View
import extensions.setOnClick
import bundles.BundleFactory.bundleOf as buildBundle
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogAddMoreProductsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.core.parse.RecyclerViewDecorations.addDividers as addDivider
import app.core.parse.setFragmentResult
import extensions.setupKeyboardHandling
import viewbinding.ViewBindingDelegate

class AddMoreProductsDialog : BottomSheetDialogFragment(R.layout.dialog_add_more_products) {

    private val binding: DialogAddMoreProductsBinding by ViewBindingDelegate(DialogAddMoreProductsBinding::class.java, this)

    private val adapter = ProductImageAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments or a missing flag both mean skipping is not allowed.
        val canSkip = arguments?.getBoolean("arg_can_skip", false) == true

        fun closeOnAdd() {
            setFragmentResult(
                buildBundle("on_add" to true),
                this,
                "add_more_products"
            )
            dismiss()
        }

        fun closeOnSkip() {
            setFragmentResult(
                buildBundle("on_skip" to true),
                this,
                "add_more_products"
            )
            dismiss()
        }

        // INVISIBLE rather than GONE keeps the text's space in the layout when it is hidden.
        binding.skipText.visibility = if (canSkip) View.VISIBLE else View.INVISIBLE
        adapter.onImageClick = {
            closeOnAdd()
        }
        binding.productsList.adapter = adapter
        binding.productsList.addDivider(R.drawable.divider_8dp)
        // Three empty placeholder items when no products were passed
        adapter.submitList(arguments?.getParcelableArrayList("arg_products") ?: listOf(null, null, null))

        binding.addProductButton.setOnClick {
            closeOnAdd()
        }
        // The skip handler is attached only under the same condition that makes the text visible.
        if (arguments?.getBoolean("arg_can_skip", false) == true) {
            binding.skipText.setOnClick {
                closeOnSkip()
            }
        }

        setupKeyboardHandling()
    }

    companion object
}
