/*
 * Handles a typed value for a text variant. A duplicate, a full value list, too many combinations
 * or an unnamed custom type leads to an error or a dialog; otherwise the value is appended and
 * shown as a removable chip.
 */
package app.ui.variant

import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.ProductCombination
import com.garmevia.dralarix.data.model.VariantOption
import com.garmevia.dralarix.data.model.isCustomOptionType
import com.garmevia.dralarix.databinding.ItemVariantOptionBinding

class AddOptionTextListener(
        val variant: VariantOption,
        val binding: ItemVariantOptionBinding,
        val fragment: VariantOptionsFragment
) : (String) -> Unit {
    override fun invoke(text: String) {
        // Only the value is compared, unlike the color handler, and the match is case-sensitive.
        val existed = variant.options.firstOrNull { it.value == text }
        val isDuplicate = existed != null
        val exceedLimit = fragment.viewModel.exceedsVariantLimit(variant)
        val reachLimit = variant.options.size >= ProductCombination.MAX_OPTIONS_VALUE
        // Blocks values while a custom option type still has a blank type string; its error goes
        // on the custom-type field, not on the value field.
        val isEmpty = variant.variantType.isCustomOptionType() && variant.variantType.isBlank()

        if (!isDuplicate && !exceedLimit && !reachLimit && !isEmpty) {
            // The typed text serves as both value and title.
            val option = VariantOption.VariantValue(text, text)
            variant.options.add(option)
            binding.optionValue.text = ""
            val chip = fragment.createOptionChip(
                    option,
                    RemoveOptionClickListener2(option, variant, binding)
            )
            binding.cgAddedValues.addView(chip)
        } else {
            if (isDuplicate) binding.optionValue.error = fragment.getString(R.string.option_is_allready_exist)
            if (reachLimit) binding.optionValue.error = fragment.getString(R.string.option_add_limit_error)
            if (exceedLimit) fragment.showMaxVariantsDialog()
            if (isEmpty) binding.optionCustom.error = fragment.getString(R.string.required_field)
        }
    }
}
