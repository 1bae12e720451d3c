package app.fenveno

import android.app.AlertDialog
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.base.BaseViewModelFragment
import extensions.setOnClick
import viewbinding.ViewBindingDelegate as FragmentViewBindingDelegate
import app.core.parse.adapter
import app.core.parse.clearError
import app.core.parse.getResolvedColor
import app.core.parse.setChildFragmentResultHandler
import app.core.parse.setDrawables
import app.core.parse.showImageChooser
import app.di4.Event
import app.layout.ImageCompressor
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Product
import com.garmevia.dralarix.data.model.ProductCombination
import com.garmevia.dralarix.data.model.ProductStatus
import com.garmevia.dralarix.databinding.FragmentVariantEditBinding
import com.garmevia.dralarix.databinding.ItemFenveNoOptionBinding
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import productunit2.ProductUnitDialog
import java.util.UUID

class VariantEditFragment : BaseViewModelFragment(R.layout.fragment_variant_edit) {
    /**
     * parametersOf is positional, so this order must match the view model's constructor.
     */
    override val viewModel: VariantEditViewModel by viewModel {
        parametersOf(
            requireArguments().get("combination"),
            requireArguments().get("options"),
            requireArguments().get("all_combinations"),
            requireArguments().get("productId"),
            requireArguments().get("images")
        )
    }
    val binding by FragmentViewBindingDelegate(FragmentVariantEditBinding::class.java, this)

    val imagePicker =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ImagePickResultHandler(this))
    private val repository: ImageCompressor by inject()

    val requestLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ImageUriHandler(this))
    /**
     * The bind listeners write straight into the list item, so the save button reads the edited
     * values from variantCombinations without any separate sync.
     */
    val variantAdapter by adapter(ItemFenveNoOptionBinding::inflate, bind = { updatedVariant ->
            optionColor.isVisible = updatedVariant.variantType == "color"
            optionValue.isVisible = updatedVariant.variantType != "color"
            optionValue.setName(
                when (updatedVariant.variantType) {
                    "size" -> getString(R.string.variant_types_size)
                    "color" -> getString(R.string.variant_types_color)
                    "material" -> getString(R.string.variant_types_material)
                    else -> updatedVariant.variantType
                }
            )
            when (updatedVariant.variantType) {
                "color" -> {
                    // A blank title is skipped so the picker keeps its own name.
                    updatedVariant.title?.let {
                        if (!it.isBlank()) optionColor.setText(it)
                    }
                    if (!updatedVariant.value.isBlank()) {
                        optionColor.setColor(updatedVariant.value)
                    }
                    // Value and title are updated together so the stored colour and its label stay
                    // in sync.
                    optionColor.setOnColorSelected {
                        updatedVariant.value = it
                        updatedVariant.title = optionColor.getName()
                    }
                }

                else -> {
                    // Suggestions are all option values of the same variant type, flattened into
                    // one list.
                    val suggestionsList =
                        viewModel.variantOptions.filter { it.variantType == updatedVariant.variantType }
                            .flatMap {
                                it.options
                            }.map { value ->
                                value.value
                            }
                    optionValue.setSuggestions(suggestionsList)
                    optionValue.setText(updatedVariant.value)
                    optionValue.setOnTextChangedListener {
                        optionValue.error = null
                        updatedVariant.value = it
                    }
                }
            }
        })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both keys are checked on their own, so one result can open the chooser and also set the
        // image.
        setChildFragmentResultHandler("VariantImage") { result ->
            if (result.getBoolean("add_new_image")) {
                showImageChooser(
                    requireContext(),
                    LaunchCameraAction(this@VariantEditFragment),
                    DismissEventAction(this@VariantEditFragment),
                    LaunchGalleryAction(this@VariantEditFragment)
                )
            }
            (result.get("selected_image") as? Product.Image)?.let { image ->
                viewModel.productImage.value = image
            }
        }
        // Data is cleared before leaving so a later edit starts empty.
        binding.toolbar.setNavigationOnClickListener {
            viewModel.clearData()
            findNavController().navigate(VariantEditFragmentDirections.actionVariantEditFragmentToAddProductVariantFragment())
        }
        binding.options.adapter = variantAdapter
        binding.btnSave.setOnClick {
            val price: Double = viewModel.priceText.value.toDoubleOrNull() ?: 0.0
            val salePrice = viewModel.salePriceText.value.toDoubleOrNull() ?: 0.0

            // A hidden variant stays hidden. Otherwise, when stock is managed, a quantity of 0
            // gives OUT_OF_STOCK and any other quantity gives ACTIVE. When stock is not managed,
            // the existing status is kept, or ACTIVE for a new variant.
            var status =
                viewModel.product?.status ?: ProductStatus.ACTIVE
            val inventoryState = viewModel.inventoryState.value
            if (inventoryState.manageStock && status != ProductStatus.HIDDEN)
                status = if (inventoryState.stockQuantity == 0) ProductStatus.OUT_OF_STOCK
                else ProductStatus.ACTIVE
            val weightInputDouble = viewModel.weightText.value.toDoubleOrNull() ?: 0.0
            val weightUnitDouble = viewModel.weightUnit.value
            val weightInputDoubleMaxValRes = weightInputDouble.toString().toDoubleOrNull() ?: 0.0
            // The weight limit is 50 for kilograms and 50000 for any other unit
            val isWithinWeightLimit =
                if (weightUnitDouble.value == "kg") weightInputDoubleMaxValRes <= 50.0 else weightInputDoubleMaxValRes <= 50000.0
            // The weight limit is checked first, so an overweight entry shows only that error.
            // Saving also needs a non-blank price, a sale price no higher than the price (blank
            // counts as 0), every option value filled, and no other combination with the same
            // values. A positive weight is needed only when delivery settings are saved.
            if (!isWithinWeightLimit) {
                viewModel.weightError.value = viewModel.authRepository.getString(R.string.s_delivery_weight_limit_msg)
            } else if (
                !viewModel.priceText.value.isBlank()
                && price >= salePrice
                && viewModel.variantCombinations.value.none { it.value.isBlank() }
                && !viewModel.hasMatchingCombination()
                && (weightInputDouble > 0.0 || !viewModel.canSave.value)
            ) {
                val isDeliverySettingSaved = viewModel.canSave.value
                val image = viewModel.productImage.value
                val imageId = image?.id
                val manageStock = inventoryState.manageStock
                val stockQuantity = inventoryState.stockQuantity
                val sku = inventoryState.sku
                val combinations = viewModel.variantCombinations.value
                // Weight and unit are sent only when delivery settings are saved; otherwise both
                // are null.
                val weight = if (isDeliverySettingSaved) weightInputDouble else null
                val weightUnit = if (isDeliverySettingSaved) weightUnitDouble else null
                // An existing combination is copied and keeps its id. A new one gets a random
                // UUID, and both paths return the result under the "edit_variant" key.
                if (viewModel.product != null) {
                    viewModel.router.setResult(
                        viewModel.product!!.copy(
                            values = combinations,
                            price = price,
                            discountedPrice = salePrice,
                            status = status,
                            image = image,
                            imageId = imageId,
                            manageStock = manageStock,
                            stockQuantity = stockQuantity,
                            sku = sku,
                            weight = weight,
                            weightUnit = weightUnit
                        ),
                        "edit_variant"
                    )
                } else {
                    val product = ProductCombination(
                        id = UUID.randomUUID().toString(),
                        values = combinations,
                        price = price,
                        discountedPrice = salePrice,
                        status = status,
                        image = image,
                        imageId = imageId,
                        manageStock = manageStock,
                        stockQuantity = stockQuantity,
                        sku = sku,
                        weight = weight,
                        weightUnit = weightUnit
                    )
                    viewModel.router.setResult(product, "edit_variant")
                }
                // Cleared only after the result is set, because the result is built from this
                // data.
                viewModel.clearData()
            } else {
                // Each failing check is flagged on its own. A duplicate combination turns the
                // image border red through imageState.
                if (viewModel.priceText.value.isBlank()) {
                    viewModel.labelText.value = viewModel.authRepository.getString(R.string.required_field)
                }
                if (weightInputDouble <= 0.0) {
                    viewModel.weightError.value =
                        viewModel.authRepository.getString(R.string.required_field)
                }
                if (viewModel.hasMatchingCombination()) {
                    viewModel.imageState.value = Event(true)
                }
            }
        }

        binding.btnDelete.setOnClick {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.confirm_deletion)
                .setMessage(R.string.delete_product_variant_text)
                .setPositiveButton(R.string.delete) { _, _ ->
                    findNavController().navigate(VariantEditFragmentDirections.actionVariantEditFragmentToAddProductVariantFragment())
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.cancel()
                }.show()
        }
        binding.uploadImage.setOnClick {
            val images = viewModel.imageList
            VariantImageDialog().apply {
                // The list is copied into an ArrayList so it can go into the Bundle.
                arguments = bundleOf("images" to ArrayList(images))
            }.show(childFragmentManager, "variant_image_dialog")
        }

        binding.weightLayout.suffixTextView.setOnClick {
            ProductUnitDialog.Factory.create(
                viewModel.repository.weightUnits,
                viewModel.weightUnit.value
            ).apply {
                onUnitSelected = {
                    viewModel.setWeightUnit(it)
                }
            }.show(childFragmentManager, "weight_unit")
        }

        binding.tilPrice.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // A comma is swapped for a dot so both decimal separators parse, e.g. "12,5" gives
                // 12.5.
                val price = p0.toString().replace(",", ".")
                viewModel.priceText.value = price
                val priceDouble = price.toDoubleOrNull() ?: 0.0
                val salePriceDouble = viewModel.salePriceText.value.toDoubleOrNull()
                // A sale price that is not below the new price is cleared, e.g. price 10 with sale
                // 12 empties the sale field.
                if (priceDouble <= (salePriceDouble ?: 0.0)) viewModel.salePriceText.value = ""
                viewModel.labelText.value = ""
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                //no-op
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                //no-op
            }
        })

        binding.tilSalePrice.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                val salePrice = p0.toString().replace(",", ".")
                viewModel.salePriceText.value = salePrice
                val salePriceDouble = salePrice.toDoubleOrNull() ?: 0.0
                val price = viewModel.priceText.value.toDoubleOrNull() ?: 0.0
                // A sale price equal to or above the price is rejected by clearing it, e.g. price
                // 10 with sale 10.
                if (salePriceDouble >= price) {
                    viewModel.salePriceText.value = ""
                } else {
                    viewModel.salePriceText.value = salePrice
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                //no-op
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                //no-op
            }

        })

        binding.weightLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                val weightInput = p0.toString()

                val weightUnit = viewModel.weightUnit.value

                val weightInputDouble = weightInput.toDoubleOrNull() ?: 0.0
                // These limits match the save check: 50 for kilograms and 50000 for any other
                // unit. Text over the limit is not stored, so weightText keeps the last accepted
                // value.
                val maxValRes =
                    if (weightUnit.value == "kg") weightInputDouble <= 50 else weightInputDouble <= 50000

                if (maxValRes) {
                    viewModel.weightText.value = weightInput
                    viewModel.weightError.value = ""
                } else
                    viewModel.weightError.value =
                        viewModel.authRepository.getString(R.string.s_delivery_weight_limit_msg)

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                //no-op
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                //no-op
            }
        })

        binding.inventory.setOnClick {
            viewModel.inventoryResult.value = Event(viewModel.inventoryState.value)
        }

        binding.weightLayout.apply {
            suffixTextView.setDrawables(end = R.drawable.ic_arrow_down)
            TextViewCompat.setCompoundDrawableTintList(
                suffixTextView,
                ColorStateList.valueOf(getResolvedColor(R.color.colorPrimary, suffixTextView.context))
            )
        }

        binding.tilPrice.clearError()
        binding.weightLayout.clearError()
        collectIn(viewModel.isSaving, binding.btnSave::setLoading)
        collectIn(viewModel.productImage) { image ->
            Glide.with(binding.uploadImage)
                .load(image?.imageUrl)
                .placeholder(R.drawable.thumbnail_image_placeholder)
                .into(binding.uploadImage)
        }
        collectIn(viewModel.variantCombinations, variantAdapter::submitList)
        collectIn(viewModel.priceText, binding.priceEditText::setText)
        collectIn(viewModel.salePriceText, binding.saleEditText::setText)
        collectIn(viewModel.currencySymbol, binding.tilPrice::setPrefix)
        collectIn(viewModel.weightText, binding.weightEditText::setText)
        collectIn(viewModel.weightUnit, binding.weightLayout::setSuffix)
        collectIn(viewModel.hasProduct) {
            binding.btnDelete.isVisible = it
        }
        // The weight field is shown only when delivery settings can be saved, matching the save
        // rule.
        collectIn(viewModel.canSave) {
            binding.weightLayout.isVisible = it
        }
        collectIn(viewModel.labelText) {
            binding.priceEditText.error = it
        }
        collectIn(viewModel.weightError) {
            binding.weightEditText.error = it
        }
        collectIn(viewModel.inventoryDescFlow, binding.inventory::setDescription)
        collectOneTimeEventIn(viewModel.inventoryResult) { current ->
            InventoryDialogFragment.newInstance(current).also { dialog ->
                dialog.onCurrentChanged = { s ->
                    viewModel.setInventoryState(s)
                }
            }.show(childFragmentManager, "inventory_dialog")
        }
        collectIn(viewModel.inventoryStyle, binding.inventory::setHighlighted)
        collectOneTimeEventIn(viewModel.imageState) {
            if (it) binding.uploadImage.setStrokeColorResource(R.color.colorRed)
            else binding.uploadImage.setStrokeColorResource(R.color.medium_gray)
        }
    }

    fun loadImage(uri: Uri) {
        Glide.with(binding.uploadImage)
            .load(uri)
            .centerCrop()
            .into(binding.uploadImage)
    }

    /**
     * A null uri, or one that resolveUri cannot resolve, is ignored. The preview shows at once,
     * and the upload runs in viewModelScope so it is not tied to this view.
     */
    suspend fun uploadImage(uri: Uri?) {
        if (uri == null) return
        val finalUri = repository.resolveUri(uri)
        if (finalUri != null) {
            loadImage(finalUri)
            viewModel.viewModelScope.launch {
                getProductImage(finalUri, viewModel)
            }
        }
    }

    companion object

}
