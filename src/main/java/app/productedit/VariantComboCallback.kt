/*
 * Expands the variants chosen in a result into every combination that takes one option per variant
 * type. Each combination is priced and stocked from the view model's current values. The view
 * model's combinations are then replaced, and the chosen variants are stored.
 */
package app.productedit

import sh.ResultCallback
import com.garmevia.dralarix.data.model.ProductCombination
import com.garmevia.dralarix.data.model.VariantOption
import java.util.UUID

class VariantComboCallback(private val viewModel: ProductEditViewModel) : ResultCallback {

    override fun onResult(result: Any) {
        @Suppress("UNCHECKED_CAST")
        val selectedVariants = result as? List<VariantOption> ?: return

        // Flattens the variants to one entry per option, keeping the option title only for the
        // color type.
        val allOptions = selectedVariants.flatMap { variant ->
            variant.options.map { option ->
                ProductCombination.CombinationOption(
                    variantType = variant.variantType,
                    variantTitle = variant.variantTitle,
                    value = option.value,
                    title = if (variant.variantType == "color") option.title else ""
                )
            }
        }

        val combinations = mutableListOf<ProductCombination>()
        if (allOptions.isNotEmpty()) {
            // Groups keep first-seen type order, and variants sharing a type merge into one group.
            // A variant with no options adds no group, so no group is empty and the modulo below
            // never divides by zero.
            val groupedOptions = allOptions.groupBy { it.variantType }.toList().map { it.second }
            // This is the product of the group sizes, so 3 colors and 2 sizes give 6.
            val combos = groupedOptions.indices.fold(1) { acc, i -> acc * groupedOptions[i].size }

            for (idx in 0 until combos) {
                // Read idx as a mixed-radix number to pick one option of each variant type
                val combo = mutableListOf<ProductCombination.CombinationOption>()
                var multiplier = 1
                for (i in groupedOptions.indices) {
                    // With sizes [3, 2] and idx 4, the first group gets 4/1%3=1 and the second
                    // gets 4/3%2=1, so the first group varies fastest.
                    val optionIdx = (idx / multiplier) % groupedOptions[i].size
                    combo.add(groupedOptions[i][optionIdx])
                    multiplier *= groupedOptions[i].size
                }
                combinations.add(
                    ProductCombination(
                        localId = UUID.randomUUID().toString(),
                        options = combo,
                        price = runCatching { viewModel.price.value!!.toDouble() }.getOrDefault(0.0),
                        salePrice = runCatching { viewModel.salePrice.value!!.toDouble() }.getOrDefault(0.0),
                        weight = if (viewModel.isDeliveryEnabled.value) viewModel.weight.value.toDoubleOrNull() else null,
                        weightUnit = if (viewModel.isDeliveryEnabled.value) viewModel.weightUnit.value else null,
                        manageStock = viewModel.inventory.value?.manageStock ?: false,
                        stockQuantity = viewModel.inventory.value?.stockQuantity ?: 0
                    )
                )
            }
        }

        // When no options were chosen, this stores an empty list and clears the earlier
        // combinations.
        viewModel.combinations.value = combinations
        viewModel.variants = selectedVariants
    }
}
