/*
 * Builds the label for one variant option: color options show their title, or an empty string when
 * it is null, and other options show their value. With color title Red and size value M, the row
 * reads Red / M.
 */
package app.dialogs

import com.garmevia.dralarix.data.model.ProductCombination

object VariantLabelFormatter : (ProductCombination.CombinationOption) -> String {
    override fun invoke(option: ProductCombination.CombinationOption): String {
        return if (option.variantType == "color") option.title ?: "" else option.value
    }
}
