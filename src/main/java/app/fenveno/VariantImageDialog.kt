/*
 * A bottom sheet that lists the images passed in the "images" argument and lets the user pick one
 * or ask to add a new one. The adapter's bind step loads each thumbnail with Glide, shows the add
 * icon only for the id-0 placeholder and the selected mark only for selectedImage, and routes taps
 * to VariantImageClickAction. That action updates selectedImage and refreshes the affected rows.
 * The toolbar and Done button go to shared listeners.
 */
package app.fenveno

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account2.ToolbarClickListener
import app.account2.VariantImageClickListener
import extensions.setOnClick as onClick
import app.core.parse.adapter
import app.core.parse.FragmentUtils
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Product.Image
import com.garmevia.dralarix.databinding.DialogVariantImageBinding
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate

class VariantImageDialog : BottomSheetDialogFragment() {

    /**
     * Read lazily so the arguments are not touched while the fragment is being constructed. A
     * missing entry becomes an empty list.
     */
    val imagesLazy = lazy { requireArguments().getParcelableArrayList<Image>("images") ?: emptyList() }
    private val bindingDelegate = ViewBindingDelegate(DialogVariantImageBinding::class.java, this)
    private val binding by bindingDelegate
    /**
     * Compared by equality in bind to decide which row shows the selection mark; null means no row
     * does.
     */
    var selectedImage: Image? = null
    val adapterLazy = adapter(
        { inflater, parent, attach -> VariantImageItemInflater(inflater, parent!!, attach) },
        bind = { item: Image ->
            Glide.with(requireContext()).load(item.image).centerCrop().into(ivImage)
            ivAdd.visibility = if (item.id == 0L) View.VISIBLE else View.GONE
            ivSelected.visibility = if (item == selectedImage) View.VISIBLE else View.GONE
            root.onClick(VariantImageClickAction(item, this@VariantImageDialog))
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_variant_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(ToolbarClickListener(this, 1))
        binding.btnDone.setOnClickListener(VariantImageClickListener(this, 1))
        binding.rvImages.adapter = adapterLazy.value
        adapterLazy.value.submitList(imagesLazy.value)
        FragmentUtils.expandBottomSheet(this)
    }

    companion object
}
