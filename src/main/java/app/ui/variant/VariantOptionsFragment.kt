package app.ui.variant

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.base.BaseViewModelFragment
import app.base.setInputText
import app.core.parse.adapter
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.VariantOption
import com.garmevia.dralarix.data.model.getVariantOptionName
import com.garmevia.dralarix.data.model.isCustomOptionType
import com.garmevia.dralarix.databinding.FragmentVariantOptionsBinding
import com.garmevia.dralarix.databinding.ItemVariantOptionBinding
import com.google.android.material.chip.Chip
import extensions.setOnClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import viewbinding.ViewBindingDelegate

/**
 * The product's variant options: one card per variant (size, colour, material or a custom type)
 * with its values as chips. Done hands the options back under "variant_options".
 */
class VariantOptionsFragment : BaseViewModelFragment(R.layout.fragment_variant_options) {

    /** The "options" argument (may be absent) is the variant list the screen starts from. */
    override val viewModel: VariantOptionsViewModel by viewModel { parametersOf(arguments?.get("options")) }

    val binding by ViewBindingDelegate(FragmentVariantOptionsBinding::class.java, this)

    /** Built on first use; OptionListCollector submits the view model's variants to it. */
    val variantAdapter = adapter({ inflater, parent, _ ->
        ItemVariantOptionBinding.bind(inflater.inflate(R.layout.item_variant_option, parent, false))
    }, bind = { variant: VariantOption ->
        bindVariant(this, variant)
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { viewModel.clearData() }
        binding.optionsRecyclerView.adapter = variantAdapter.value
        binding.addAnotherSizeButton.setOnClick { viewModel.addVariant() }
        binding.optionsInfoText.setOnClick { VariantOptionsInfoDialog().show(childFragmentManager, "variant_options_info") }
        binding.doneButton.setOnClick {
            viewModel.productRepository.sendResult("variant_options", ArrayList(viewModel.options))
            viewModel.clearData()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { OptionListCollector(viewModel.variantsFlow, this@VariantOptionsFragment).collectOptions() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { AddAnotherVisibilityCollector(viewModel.canAddVariantFlow, this@VariantOptionsFragment).collectVisibility() }
    }

    /**
     * A colour variant takes its values from the colour input, any other from the text input; a
     * custom variant also shows the field that names its type.
     */
    private fun bindVariant(row: ItemVariantOptionBinding, variant: VariantOption) {
        val isColor = variant.variantType == "color"
        val isCustom = variant.variantType.isCustomOptionType()
        row.tvTitle.text = getVariantOptionName(variant.variantType)
        row.optionType.setInputText(getVariantOptionName(variant.variantType))
        row.optionType.editText?.isFocusable = false
        row.optionType.editText?.setOnClick { showTypeChoice(variant) }
        row.optionColor.isVisible = isColor
        row.optionValue.isVisible = !isColor
        row.optionCustom.isVisible = isCustom
        // A recycled row drops the watcher of the variant it showed before, so typing reaches only
        // this variant.
        (row.optionCustom.tag as? TextWatcher)?.let { row.optionCustom.editText?.removeTextChangedListener(it) }
        row.optionCustom.tag = null
        if (isCustom) {
            row.optionCustom.setInputText(variant.variantType)
            val watcher = VariantTypeWatcher(variant, row)
            row.optionCustom.editText?.addTextChangedListener(watcher)
            row.optionCustom.tag = watcher
        }
        row.optionValue.name = getVariantOptionName(variant.variantType)
        row.optionColor.setOnAddClick(AddColorOptionListener(variant, row, this))
        row.optionValue.setOnAddClickListener(AddOptionTextListener(variant, row, this))
        row.cgAddedValues.removeAllViews()
        variant.options.forEach { option ->
            val chip = when (variant.variantType) {
                "color" -> createChip(option, RemoveColorOptionClickListener(option, variant, row))
                "size" -> createOptionChip(option, RemoveSizeOptionClickListener(option, variant, row))
                "material" -> createOptionChip(option, RemoveMaterialOptionClickListener(option, variant, row))
                else -> createOptionChip(option, RemoveOptionClickListener2(option, variant, row))
            }
            row.cgAddedValues.addView(chip)
        }
        row.btnRemove.setOnClick {
            viewModel.options.remove(variant)
            viewModel.variantsFlow.value = viewModel.options.toList()
        }
    }

    /** Another unused type can replace the variant's own; its values go with the old type. */
    private fun showTypeChoice(variant: VariantOption) {
        val types = viewModel.suggestVariantTypes()
        AlertDialog.Builder(requireContext())
            .setItems(types.map { getVariantOptionName(it) }.toTypedArray()) { _, which ->
                variant.variantType = types[which]
                variant.variantTitle = getVariantOptionName(types[which])
                variant.options.clear()
                variantAdapter.value.notifyDataSetChanged()
            }.show()
    }

    /** A colour value's chip: its swatch and caption, with a close icon that runs [onRemove]. */
    fun createChip(option: VariantOption.VariantValue, onRemove: (View) -> Unit): Chip =
        Chip(requireContext()).apply {
            text = option.title.ifBlank { option.value }
            chipIcon = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(runCatching { Color.parseColor(option.value) }.getOrDefault(Color.BLACK))
            }
            chipStrokeColor = ColorStateList.valueOf(Color.TRANSPARENT)
            isCloseIconVisible = true
            setOnCloseIconClickListener(onRemove)
        }

    /** A text value's chip, with a close icon that runs [onRemove]. */
    fun createOptionChip(option: VariantOption.VariantValue, onRemove: (View) -> Unit): Chip =
        Chip(requireContext()).apply {
            text = option.title.ifBlank { option.value }
            isCloseIconVisible = true
            setOnCloseIconClickListener(onRemove)
        }

    /** Tells that one more value would make more combinations than a product may have. */
    fun showMaxVariantsDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.variant_options_max_variants)
            .setPositiveButton(android.R.string.ok, DismissClickListener())
            .show()
    }

    object OptionChips {
        /** Drops [option] from [variant] and its chip [view] from the row. */
        fun removeOption(variant: VariantOption, binding: ItemVariantOptionBinding, option: VariantOption.VariantValue, view: View) {
            variant.options.remove(option)
            binding.cgAddedValues.removeView(view)
        }
    }

    companion object
}
