/*
 * A bottom sheet edits the weight and weight unit of a product's variants, either per variant in a
 * list or once for all variants through a switch. The weightEnabled flag follows the switch. It
 * decides which input is shown and whether dismiss copies the shared weight and unit onto every
 * combination. Per-variant edits are written straight into the combination objects that the list
 * shows, and shared edits go into the weight and weightUnit fields. When dismiss() runs, from the
 * toolbar's ClickHandler or from Done, the product is returned as a fragment result.
 */
package app.delivery.weight

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.m0_2
import extensions.setOnClick as onClick
import app.base.setInputText as setText
import app.core.parse.FragmentUtils
import app.core.parse.InputLayoutUtils
import app.core.parse.BindingListAdapter
import app.core.parse.adapter
import app.core.parse.refresh
import app.core.parse.setFragmentResult
import app.paging.ProductRepository
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.WeightRequiredProduct
import com.garmevia.dralarix.data.model.WeightUnit
import com.garmevia.dralarix.databinding.DialogDralarixDeliveryVariantWeightBinding
import com.garmevia.dralarix.databinding.ItemSDeliveryVariantBinding
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import productunit2.ProductUnitDialog
import viewbinding.ViewBindingDelegate

class DeliveryVariantWeightDialog : BottomSheetDialogFragment() {
    /**
     * Resolved once, on first access. It supplies the unit list that both unit pickers offer.
     */
    val viewModel: ProductRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        m0_2.a(this).get<ProductRepository>(ProductRepository::class, null, null)
    }
    /**
     * When true, dismiss overwrites each combination's own weight and unit with the shared values.
     * It starts false, so the per-variant list shows first.
     */
    var weightEnabled = false
    /**
     * Shared weight taken from the single input. It is null while that text is empty or not a
     * number: "1.5" gives 1.5, "abc" gives null.
     */
    var weight: Double? = null
    /**
     * Seeded in onViewCreated from the first combination's unit, and changed by the shared unit
     * picker.
     */
    var weightUnit: WeightUnit? = null
    val binding: DialogDralarixDeliveryVariantWeightBinding by ViewBindingDelegate(
        DialogDralarixDeliveryVariantWeightBinding::class.java,
        this
    )
    /**
     * Read from the arguments on each access. It throws if the arguments are absent or "product"
     * is missing or of another type.
     */
    val product: WeightRequiredProduct
        get() = requireArguments().get("product") as WeightRequiredProduct

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.dialog_dralarix_delivery_variant_weight,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! and first() throw if combinations is null or empty, so the product must carry at
        // least one combination.
        weightUnit = product.combinations!!.first().weightUnit
        binding.toolbar.setNavigationOnClickListener(ClickHandler(this, 0))
        binding.switchAllVariants.run {
            // The listener is cleared before isChecked is set, so restoring the state does not
            // fire the callback.
            setOnCheckedChangeListener(null)
            isChecked = weightEnabled
            setOnCheckedChangeListener { _, isChecked ->
                weightEnabled = isChecked
                updateWeightVisibility()
            }
        }
        binding.tvName.text = product.title
        Glide.with(binding.ivImage)
            .load(product.image ?: "")
            .placeholder(R.drawable.product_placeholder)
            .into(binding.ivImage)
        binding.rvVariants.adapter = variantAdapter
        // The list items are the combination objects themselves, so edits made in bind change the
        // product that dismiss sends back.
        variantAdapter.submitList(product.combinations)
        updateWeightVisibility()
        binding.btnDone.onClick { dismiss() }
        FragmentUtils.expandBottomSheet(this)
    }

    /**
     * Each bind first removes the watcher that an earlier bind stored in the EditText tag. Without
     * this, a recycled row would keep writing into its old item, and setText would echo into it.
     * The new watcher is then stored in the same tag.
     */
    val variantAdapter: BindingListAdapter<ItemSDeliveryVariantBinding, WeightRequiredProduct> by
        adapter<ItemSDeliveryVariantBinding, WeightRequiredProduct>(
            ItemSDeliveryVariantBinding::inflate,
            bind = { item: WeightRequiredProduct ->
                name.text = item.title
                (weightInputLayout.editText?.tag as? TextWatcher)?.let { weightInputLayout.editText?.removeTextChangedListener(it) }
                weightInputLayout.setText(item.weight?.toString() ?: "")
                weightInputLayout.suffixText = item.weightUnit?.label
                val textView = weightInputLayout.suffixTextView
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_down,
                    0
                )
                textView.compoundDrawableTintList = ColorStateList.valueOf(
                    textView.context.getColor(R.color.colorPrimary)
                )
                textView.onClick {
                    // The picker preselects this variant's current unit.
                    val dialog = ProductUnitDialog.create(viewModel.weightUnits, item.weightUnit).apply {
                        // Writes the chosen unit into the item, then finds its row by id and
                        // rebinds it so the suffix label updates. If the item is no longer listed,
                        // nothing is redrawn.
                        onUnitSelected = {
                            item.weightUnit = it
                            val index = variantAdapter.currentList.indexOfFirst { it.id == item.id }
                                .takeIf { it >= 0 }
                            index?.let { variantAdapter.notifyItemChanged(it) }
                        }
                    }
                    dialog.show(childFragmentManager, "select_weight")
                }
                weightInputLayout.editText?.addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {                        }
                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {                        }

                        // Empty or non-numeric text sets this variant's weight to null.
                        override fun afterTextChanged(s: Editable?) {
                            item.weight = "$s".toDoubleOrNull()
                        }
                    }.also { weightInputLayout.editText?.tag = it }
                )
                weightInputLayout.refresh()
            }
        )

    override fun dismiss() {
        // Example: with the switch on and 2.0 typed in the shared field, every combination's
        // weight becomes 2.0 whatever was typed per variant. With the switch off, the per-variant
        // values stay.
        if (weightEnabled) {
            product.combinations?.forEach {
                it.weight = weight
                it.weightUnit = weightUnit
            }
        }
        // Receivers read the edited product under "product" from the "SDeliveryVariantWeight"
        // result; it is set before super.dismiss() runs.
        setFragmentResult(bundleOf("product" to product), this, "SDeliveryVariantWeight")
        // Runs only after the result is set.
        super.dismiss()
    }

    // One shared weight input replaces the per-variant list when the switch is on.
    fun updateWeightVisibility() {
        // The list is made invisible rather than gone, so it keeps its space while the shared
        // field shows.
        binding.tilWeight.isVisible = weightEnabled
        binding.divider.isGone = weightEnabled
        binding.rvVariants.isInvisible = weightEnabled

        // Turning the switch off clears neither weight nor weightUnit, so turning it on again
        // shows the earlier unit.
        if (weightEnabled) {
            binding.tilWeight.run {
                this.suffixText = weightUnit?.label
                val textView = this.suffixTextView
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_down,
                    0
                )
                textView.compoundDrawableTintList = ColorStateList.valueOf(
                    textView.context.getColor(R.color.colorPrimary)
                )
                textView.onClick {
                    // Preselects the shared weightUnit field.
                    val dialog = ProductUnitDialog.create(viewModel.weightUnits, this@DeliveryVariantWeightDialog.weightUnit).apply {
                        // Stores the pick, then reruns this method so the suffix label shows the
                        // new unit.
                        onUnitSelected = {
                            this@DeliveryVariantWeightDialog.weightUnit = it
                            updateWeightVisibility()
                        }
                    }
                    dialog.show(childFragmentManager, "select_weight")
                }
                // Each call that reaches this point attaches one more watcher, and every one of
                // them writes the same weight field.
                editText?.addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {                        }
                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {                        }

                        override fun afterTextChanged(s: Editable?) {
                            // Same parsing as the per-variant field: empty or non-numeric text
                            // gives null.
                            weight = "$s".toDoubleOrNull()
                        }
                    }
                )
                refresh()
            }
        }
    }

    companion object
}
