/*
 * Stores title text on a combination option, copies the color picker's current color into its
 * value, and flags a blank title as required.
 */
package app.fenveno

import com.garmevia.dralarix.data.model.ProductCombination
import com.garmevia.dralarix.databinding.ItemFenveNoOptionBinding

class OptionTitleUpdater(
    private val option: ProductCombination.CombinationOption,
    private val binding: ItemFenveNoOptionBinding,
    private val owner: VariantEditFragment
) : (String) -> Unit {

    override fun invoke(text: String) {
        option.title = text
        option.value = binding.optionColor.getColor()
        // Whitespace-only text counts as blank, so it also gets the required-field message.
        val error = if (text.isBlank()) {
            owner.requireContext().getString(com.garmevia.dralarix.R.string.required_field)
        } else {
            ""
        }
        binding.optionColor.setError(error)
    }
}
