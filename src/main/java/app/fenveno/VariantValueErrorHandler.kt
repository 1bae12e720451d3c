/*
 * A text-change callback for one option value field: it stores the typed text into the option and
 * flags the field as required when it is blank.
 */
package app.fenveno

import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.ProductCombination
import com.garmevia.dralarix.databinding.ItemFenveNoOptionBinding

internal class VariantValueErrorHandler(
    private val variantOption: ProductCombination.CombinationOption,
    private val variantBinding: ItemFenveNoOptionBinding,
    private val fragment: VariantEditFragment
) : (String) -> Unit {

    override fun invoke(value: String) {
        variantOption.value = value
        // Whitespace-only input counts as blank. An empty string, not null, is set to clear the
        // error.
        variantBinding.optionValue.error = if (value.isBlank()) fragment.requireContext().getString(R.string.required_field) else ""
    }
}
