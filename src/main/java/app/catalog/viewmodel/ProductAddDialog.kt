/*
 * Bottom sheet that asks for a new product's title. The view is inflated from the layout,
 * showKeyboard is called on the name field, and a text watcher keeps Next enabled only while the
 * field has text. Tapping Next goes through ProductDialogClickListener with action 0, which posts
 * the title and dismisses the sheet. Tapping the toolbar calls dismiss() through
 * DismissClickListener, so the sheet closes without a result.
 */
package app.catalog.viewmodel

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.showKeyboard
import app.core.parse.setupBottomSheet
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogProductAddBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate

class ProductAddDialog : BottomSheetDialogFragment() {
    val binding by ViewBindingDelegate(DialogProductAddBinding::class.java, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_product_add, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setOnClickListener(DismissClickListener(this))

        binding.productName.editText
            ?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Runs after each edit, so Next keeps the enabled state the layout gives it
                    // until the first change; clearing the field disables it again.
                    binding.next.isEnabled = !s.isNullOrEmpty()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
        binding.productName.editText?.showKeyboard()

        binding.next.setOnClickListener(ProductDialogClickListener(this, 0))

        setupBottomSheet()
    }

    companion object {
        /** The request key the entered title is posted under (see ProductDialogClickListener). */
        const val KEY_PRODUCT_INSERT_SUCCESS = "add_product"
        const val KEY_PRODUCT_INSERT_ERROR = "add_product_error"
    }

}
