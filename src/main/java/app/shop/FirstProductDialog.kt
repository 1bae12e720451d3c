/*
 * Bottom sheet shown after a product is created. It displays the product's first image and its
 * price formatted with the injected currency, and offers two actions. Each action dismisses the
 * sheet before calling the matching caller-supplied callback, with the product passed along for
 * opening in the store.
 */
package app.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ViewUtils
import app.core.parse.FragmentUtils
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Currency as Currency2
import com.garmevia.dralarix.data.model.Product
import com.garmevia.dralarix.databinding.DialogFirstProductBinding
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate
import org.koin.android.ext.android.get

class FirstProductDialog : BottomSheetDialogFragment() {

    private val bindingDelegate = ViewBindingDelegate(DialogFirstProductBinding::class.java, this)
    private val binding: DialogFirstProductBinding by bindingDelegate
    val product: Product
        get() = requireArguments()["product"] as Product
    /**
     * Defaults to a no-op, so callers need only assign the callbacks they use. Null also disables
     * an action.
     */
    var onAddOneMore: (() -> Unit)? = {}
    var onOpenInStore: ((Product) -> Unit)? = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.dialog_first_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the product has no images.
        val image = product.images.firstOrNull()
        Glide.with(requireContext()).load(image?.image).into(binding.image)
        binding.price.text = ViewUtils.formatPrice(product.price, get<Currency2>())
        ViewUtils.setOnClick(binding.addOneMore) {
            dismiss()
            onAddOneMore?.invoke()
        }
        ViewUtils.setOnClick(binding.openInOnlineStore) {
            dismiss()
            onOpenInStore?.invoke(product)
        }
        FragmentUtils.expandBottomSheet(this)
    }

}
