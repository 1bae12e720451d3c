/*
 * Handles a new color entry for one variant. A duplicate, a full value list or too many
 * combinations leads to a field error or a dialog; otherwise the value is appended and shown as a
 * removable chip.
 */
package app.ui.variant

import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.ProductCombination
import com.garmevia.dralarix.data.model.VariantOption
import com.garmevia.dralarix.databinding.ItemVariantOptionBinding

class AddColorOptionListener(
        val variant: VariantOption,
        val binding: ItemVariantOptionBinding,
        val fragment: VariantOptionsFragment
) : (String, String) -> Unit {
    override fun invoke(color: String, text: String) {
        // A match on either the display text or the color value counts as a duplicate.
        val existed = variant.options.firstOrNull {
            it.title == text || it.value == color
        }
        val isDuplicate = existed != null
        // Checked before adding, since exceedsVariantLimit already counts this variant as holding
        // one more value.
        val exceedLimit = fragment.viewModel.exceedsVariantLimit(variant)
        val reachLimit = variant.options.size >= ProductCombination.MAX_OPTIONS_VALUE

        if (!isDuplicate && !exceedLimit && !reachLimit) {
            val option = VariantOption.VariantValue(color, text)
            variant.options.add(option)
            binding.optionColor.setText("")
            val chip = fragment.createChip(
                    option,
                    RemoveColorOptionClickListener(option, variant, binding)
            )
            binding.cgAddedValues.addView(chip)
        } else {
            // Several failures can hold at once; the limit error is set after the duplicate error,
            // so it replaces it on the field.
            if (isDuplicate) binding.optionColor.setError(fragment.getString(R.string.option_is_allready_exist))
            if (reachLimit) binding.optionColor.setError(fragment.getString(R.string.option_add_limit_error))
            if (exceedLimit) fragment.showMaxVariantsDialog()
        }
    }
}
