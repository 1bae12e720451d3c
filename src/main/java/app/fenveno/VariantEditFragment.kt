/*
 * Edits one product variant: the view model is built from five argument values, each combination
 * option is shown as a row with either a color picker or a text field with suggestions, and price,
 * sale price, weight, unit and inventory are kept in view-model flows. Text watchers write
 * normalized input into those flows, and collectors write flow values back into the fields. Save
 * validates the input, then sends either an edited copy of the existing combination or a new one
 * under "edit_variant" and calls clearData. Delete asks for confirmation and sends
 * "delete_variant". Image choice goes through a child dialog result, a picker or the camera, and
 * then uploadImage.
 */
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
import app.base.BaseViewModelFragment
import extensions.setOnClick
import viewbinding.ViewBindingDelegate as FragmentViewBindingDelegate
import app.core.parse.adapter
import app.core.parse.setupClearError
import app.core.parse.ColorResolver
import app.base.setTextSilently
import app.dialogs.ProductInventoryDialog
import androidx.lifecycle.lifecycleScope
import app.core.parse.setChildFragmentResultHandler
import app.core.parse.showImageChooser
import app.di4.Event
import app.layout.ImageCompressor
import app.layout.UriResolveLambda
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Product
import com.garmevia.dralarix.data.model.ProductCombination
import com.garmevia.dralarix.data.model.ProductStatus
import com.google.android.material.imageview.ShapeableImageView
import com.garmevia.dralarix.databinding.FragmentVariantEditBinding
import com.garmevia.dralarix.databinding.ItemFenveNoOptionBinding
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import productunit2.ProductUnitDialog
import java.util.UUID

class VariantEditFragment : BaseViewModelFragment(R.layout.fragment_variant_edit) {
    /**
     * The five argument values are passed positionally in this order: combination, options,
     * all_combinations, productId, images; requireArguments throws if the fragment has no
     * arguments bundle.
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

    /**
     * Both launchers are property initializers, so they are registered while the fragment is
     * constructed, before it reaches the created state, as registerForActivityResult requires.
     */
    val imagePicker =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ImagePickResultHandler(this))
    private val repository: ImageCompressor by inject()

    /**
     * PickVisualMedia yields a single Uri, or null when the user backs out without choosing.
     */
    val requestLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ImageUriHandler(this))
    /**
     * Each row shows exactly one of its two fields: the color field when variantType is "color",
     * the text field for every other type; size, color and material get localized labels, and any
     * other type is shown as its raw string.
     */
    val variantAdapter by adapter({ inflater, parent, _ ->
        ItemFenveNoOptionBinding.bind(inflater.inflate(R.layout.item_edit_variant_option, parent, false))
    }, bind = { updatedVariant: ProductCombination.CombinationOption ->
            optionColor.isVisible = updatedVariant.variantType == "color"
            optionValue.isVisible = updatedVariant.variantType != "color"
            optionValue.name = (
                when (updatedVariant.variantType) {
                    "size" -> getString(R.string.variant_types_size)
                    "color" -> getString(R.string.variant_types_color)
                    "material" -> getString(R.string.variant_types_material)
                    else -> updatedVariant.variantType
                }
            )
            when (updatedVariant.variantType) {
                "color" -> {
                    // The title and the color value are each applied only when non-blank, so a row
                    // with an empty value sets no color here.
                    updatedVariant.title?.let {
                        if (!it.isBlank()) optionColor.setText(it)
                    }
                    if (!updatedVariant.value.isBlank()) {
                        optionColor.setColor(updatedVariant.value)
                    }
                    // A new listener is attached on every bind, tying the row to the option it
                    // currently shows.
                    optionColor.setOnColorSelected(OptionTitleUpdater(updatedVariant, this, this@VariantEditFragment))
                }

                else -> {
                    // Suggestions are every value from the variantOptions groups of the same type,
                    // flattened in order; for example, two "size" groups holding S, M and L give
                    // [S, M, L], and duplicates are kept.
                    val suggestionsList =
                        viewModel.variantOptions.filter { it.variantType == updatedVariant.variantType }
                            .flatMap {
                                it.options
                            }.map { value ->
                                value.value
                            }
                    optionValue.suggestions = suggestionsList
                    optionValue.text = updatedVariant.value
                    optionValue.setOnTextChangedListener(VariantValueErrorHandler(updatedVariant, this, this@VariantEditFragment))
                }
            }
        })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The two keys are checked independently: add_new_image opens the camera or gallery
        // chooser, and a selected_image that casts to Product.Image becomes the current image, so
        // one result bundle can trigger both.
        setChildFragmentResultHandler("VariantImage") { val result = this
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
        binding.toolbar.setNavigationOnClickListener {
            viewModel.clearData()
        }
        binding.options.adapter = variantAdapter
        binding.saveButton.setOnClick {
            // Blank or unparseable text becomes 0.0; priceText already has commas replaced by dots
            // by the price watcher.
            val price: Double = viewModel.priceText.value.toDoubleOrNull() ?: 0.0
            val salePrice = viewModel.salePriceText.value.toDoubleOrNull() ?: 0.0

            // Status starts from the existing combination, or ACTIVE for a new one. When stock is
            // managed and the status is not HIDDEN, a quantity of 0 gives OUT_OF_STOCK and any
            // other quantity gives ACTIVE; for example, OUT_OF_STOCK with 5 in stock becomes
            // ACTIVE. HIDDEN and unmanaged statuses are kept.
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
            // An over-limit weight only sets the weight error. Otherwise saving needs a non-blank
            // price, a price not below the sale price (a blank sale price counts as 0), no blank
            // option value, no duplicate of another combination, and a positive weight unless
            // canSave is false.
            if (!isWithinWeightLimit) {
                viewModel.weightError.value = viewModel.authRepository.getString(R.string.s_delivery_weight_limit_msg)
            } else if (
                !viewModel.priceText.value.isBlank()
                && price >= salePrice
                && viewModel.variantCombinations.value.none { it.value.isBlank() }
                && !viewModel.hasMatchingCombination()
                && (weightInputDouble > 0.0 || !viewModel.canSave.value)
            ) {
                // When canSave is false, the weight field is hidden by its collector, the weight
                // check above is skipped, and weight and unit are sent as null.
                val isDeliverySettingSaved = viewModel.canSave.value
                val image = viewModel.productImage.value
                val imageId = image?.id
                val manageStock = inventoryState.manageStock
                val stockQuantity = inventoryState.stockQuantity
                val sku = inventoryState.sku
                val combinations = viewModel.variantCombinations.value
                val weight = if (isDeliverySettingSaved) weightInputDouble else null
                val weightUnit = if (isDeliverySettingSaved) weightUnitDouble else null
                // Editing copies the existing combination, so fields not listed keep their values;
                // a new combination gets a random UUID as its local id, which gives each new
                // variant a distinct id.
                if (viewModel.product != null) {
                    viewModel.productRepository.sendResult(
                        "edit_variant",
                        viewModel.product!!.copy(
                            options = combinations,
                            price = price,
                            salePrice = salePrice,
                            status = status,
                            productImage = image,
                            image = imageId,
                            manageStock = manageStock,
                            stockQuantity = stockQuantity,
                            sku = sku,
                            weight = weight,
                            weightUnit = weightUnit
                        )
                    )
                } else {
                    val product = ProductCombination(
                        localId = UUID.randomUUID().toString(),
                        options = combinations,
                        price = price,
                        salePrice = salePrice,
                        status = status,
                        productImage = image,
                        image = imageId,
                        manageStock = manageStock,
                        stockQuantity = stockQuantity,
                        sku = sku,
                        weight = weight,
                        weightUnit = weightUnit
                    )
                    viewModel.productRepository.sendResult("edit_variant", product)
                }
                // clearData runs after the result is sent, whichever branch built it.
                viewModel.clearData()
            } else {
                // Each check below runs on its own, so several errors can show at once. A sale
                // price above the price or a blank option value fails the save without any message
                // set here.
                if (viewModel.priceText.value.isBlank()) {
                    viewModel.labelText.value = viewModel.authRepository.getString(R.string.required_field)
                }
                // This check also runs when canSave is false and the weight field is hidden.
                if (weightInputDouble <= 0.0) {
                    viewModel.weightError.value =
                        viewModel.authRepository.getString(R.string.required_field)
                }
                // A duplicate combination emits true to imageState; the collector at the end of
                // onViewCreated turns the image border red.
                if (viewModel.hasMatchingCombination()) {
                    viewModel.imageState.value = Event(true)
                }
            }
        }

        // The delete result is sent only for an existing combination, but clearData runs on
        // confirmation in both cases.
        binding.deleteButton.setOnClick {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.confirm_deletion)
                .setMessage(R.string.delete_product_variant_text)
                .setPositiveButton(R.string.delete) { _, _ ->
                    viewModel.product?.let { viewModel.productRepository.sendResult("delete_variant", it) }
                    viewModel.clearData()
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.cancel()
                }.show()
        }
        binding.uploadImage.setOnClick {
            // The dialog receives imageList as a new ArrayList in its arguments bundle.
            val images = viewModel.imageList
            VariantImageDialog().apply {
                arguments = bundleOf("images" to ArrayList(images))
            }.show(childFragmentManager, "variant_image_dialog")
        }

        // The chosen unit is written to weightUnit, and its collector updates the suffix. The
        // weight watcher does not rerun, so weightError keeps its old state until the text changes
        // or save is pressed.
        binding.weightLayout.suffixTextView.setOnClick {
            ProductUnitDialog.Factory.create(
                viewModel.repository.weightUnits,
                viewModel.weightUnit.value
            ).apply {
                onUnitSelected = {
                    viewModel.weightUnit.value = it
                }
            }.show(childFragmentManager, "weight_unit")
        }

        // Commas become dots, so "12,5" is stored as "12.5". If the new price is at or below the
        // sale price, the sale price is cleared; for example, price 10 with sale 12 clears the
        // sale. The price error is reset on every edit.
        binding.priceLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                val price = p0.toString().replace(",", ".")
                viewModel.priceText.value = price
                val priceDouble = price.toDoubleOrNull() ?: 0.0
                val salePriceDouble = viewModel.salePriceText.value.toDoubleOrNull()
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

        // A sale price at or above the price is cleared. For example, price 10 with sale 10 clears
        // it, and with a blank price (0.0) any typed sale price is cleared.
        binding.salePriceLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                val salePrice = p0.toString().replace(",", ".")
                viewModel.salePriceText.value = salePrice
                val salePriceDouble = salePrice.toDoubleOrNull() ?: 0.0
                val price = viewModel.priceText.value.toDoubleOrNull() ?: 0.0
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
                val weightInput = p0.toString().replace(",", ".")

                // The unit is read at the moment of typing; later unit changes are only checked
                // again on save.
                val weightUnit = viewModel.weightUnit.value

                val weightInputDouble = weightInput.toDoubleOrNull() ?: 0.0
                // These limits match the save check: 50 for kilograms and 50000 for any other
                // unit. Text over the limit is stored as well, so the save check rejects it.
                val maxValRes =
                    if (weightUnit.value == "kg") weightInputDouble <= 50 else weightInputDouble <= 50000

                viewModel.weightText.value = weightInput
                if (maxValRes) {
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

        // Wrapping the state in an Event lets the collector at the end of onViewCreated open the
        // inventory dialog once per click; the dialog's callback writes the edited state back into
        // inventoryState.
        binding.inventory.setOnClick {
            viewModel.inventoryResult.value = Event(viewModel.inventoryState.value)
        }

        binding.weightLayout.apply {
            // The suffix gets a down arrow tinted with the primary color, since tapping it opens
            // the unit picker.
            suffixTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
            TextViewCompat.setCompoundDrawableTintList(
                suffixTextView,
                ColorStateList.valueOf(ColorResolver.resolveColor(R.color.colorPrimary, suffixTextView.context))
            )
        }

        binding.priceLayout.setupClearError()
        binding.weightLayout.setupClearError()
        // launchWhenStarted runs the block only while the view lifecycle is at least STARTED and
        // suspends it otherwise.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(UploadProgressCollector(viewModel.isSaving, this@VariantEditFragment))
        collectIn(viewModel.productImage) { image ->
            Glide.with(binding.uploadImage)
                .load(image?.image)
                .placeholder(R.drawable.thumbnail_image_placeholder)
                .into(binding.uploadImage)
        }
        // The collectors below push view-model values into the views; the text watchers above push
        // user input the other way.
        collectIn(viewModel.variantCombinations, variantAdapter::submitList)
        collectIn(viewModel.priceText, binding.priceLayout::setTextSilently)
        collectIn(viewModel.salePriceText, binding.salePriceLayout::setTextSilently)
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(PrefixObserver(viewModel.currencySymbol.filterNotNull(), this@VariantEditFragment))
        collectIn(viewModel.weightText, binding.weightLayout::setTextSilently)
        collectIn(viewModel.weightUnit) { binding.weightLayout.suffixText = it.value }
        collectIn(viewModel.hasProduct) {
            binding.deleteButton.isVisible = it
        }
        // canSave decides both whether the weight field is visible and whether the save sends and
        // requires a weight.
        collectIn(viewModel.canSave) {
            binding.weightLayout.isVisible = it
        }
        collectIn(viewModel.labelText) {
            binding.priceLayout.error = it
        }
        collectIn(viewModel.weightError) {
            binding.weightLayout.error = it
        }
        collectIn(viewModel.inventoryDescFlow, binding.inventory::setDescription)
        // The inventory dialog is created from the state captured at click time; its result
        // replaces inventoryState.
        collectOneTimeEventIn(viewModel.inventoryResult) { current ->
            ProductInventoryDialog.newInstance(current) { s ->
                viewModel.inventoryState.value = s
            }.show(childFragmentManager, "inventory_dialog")
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(InventoryVisibilityCollector(viewModel.inventoryStyle, this@VariantEditFragment))
        // imageState is read here and in the one-time collector below; true paints the image
        // border red and false paints it medium gray.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { VariantExistsCollector(viewModel.imageState, this@VariantEditFragment).collect() }
        collectOneTimeEventIn(viewModel.imageState) {
            if (it) (binding.uploadImage as ShapeableImageView).setStrokeColorResource(R.color.colorRed)
            else (binding.uploadImage as ShapeableImageView).setStrokeColorResource(R.color.medium_gray)
        }
    }

    /**
     * Shows a local Uri at once with center crop; unlike the productImage collector, it sets no
     * placeholder.
     */
    fun loadImage(uri: Uri) {
        Glide.with(binding.uploadImage)
            .load(uri)
            .centerCrop()
            .into(binding.uploadImage)
    }

    /**
     * A null Uri does nothing. The Uri is resolved through UriResolveLambda with the injected
     * ImageCompressor, and a null result skips both the preview and the upload.
     */
    suspend fun uploadImage(uri: Uri?) {
        if (uri == null) return
        val finalUri = UriResolveLambda(repository, uri)()
        if (finalUri != null) {
            loadImage(finalUri)
            // The upload runs in viewModelScope, which lasts as long as the view model rather than
            // the fragment's view, while the preview was already shown by loadImage.
            viewModel.viewModelScope.launch {
                ImageUploadTask(viewModel, finalUri)(this)
            }
        }
    }

    companion object

}
