/*
 * Holds the editable variant options of a product and publishes copies of them through a state
 * flow. The mutable options list is the working copy, and each added option is copied into
 * variantsFlow. CanAddVariantFlow maps those copies to whether another option fits, and
 * exceedsVariantLimit reads the latest copy to cap value combinations.
 */
package app.ui.variant

import app.base.AppViewModel
import app.paging.ProductRepository
import com.garmevia.dralarix.data.model.ProductCombination
import com.garmevia.dralarix.data.model.VariantOption
import com.garmevia.dralarix.data.model.getVariantOptionName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class VariantOptionsViewModel(
        val variants: List<VariantOption>?,
        productRepository: ProductRepository
) : AppViewModel() {

    /**
     * Working list; changes reach collectors only after it is copied into variantsFlow.
     */
    val options = ArrayList<VariantOption>()
    val variantsFlow = MutableStateFlow(emptyList<VariantOption>())
    val canAddVariantFlow = CanAddVariantFlow(variantsFlow)


    init {
        // With no variants passed in, it starts with one suggested option.
        if (variants.isNullOrEmpty()) {
            addVariant()
        } else {
            options.addAll(variants)
            variantsFlow.value = options.toList()
        }
    }

    fun addVariant() {
        if (options.count() < ProductCombination.MAX_OPTIONS_COUNT) {
            // Takes the first unused type, in the order size, color, material, blank.
            val optionType = suggestVariantTypes().first()
            options.add(VariantOption(optionType, getVariantOptionName(optionType)))
            variantsFlow.value = options.toList()
        }
    }

    fun suggestVariantTypes(): List<String> {
        val types = listOf("size", "color", "material", "")
        val used = options.map { it.variantType }.toSet()
        return (if (used.isEmpty()) types.toList()
        else types.filterNot { it in used }).toList()
    }

    // Counts the combinations as if one more value were added to the given option.
    fun exceedsVariantLimit(option: VariantOption): Boolean {
        val optionsCount = variantsFlow.value.map {
            // Options without values count as 1 so they don't zero the product. Example: sizes S
            // and M, colors empty, and a material with 2 values being added to gives 2 × 1 × 3 =
            // 6.
            if (it == option) it.options.count() + 1 else if (it.options.count() > 0) it.options.count() else 1
        }
        val combinations = optionsCount.fold(1, operation = Int::times)
        return combinations > ProductCombination.MAX_VARIANTS
    }
    class CanAddVariantFlow(
            private val upstream: Flow<List<VariantOption>>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(CanAddVariantCollector(collector))
        }
        class CanAddVariantCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<List<VariantOption>> {
            override suspend fun emit(value: List<VariantOption>) {
                // True while fewer than MAX_OPTIONS_COUNT options exist, which is the same check
                // addVariant applies.
                val canAdd = value.size < ProductCombination.MAX_OPTIONS_COUNT
                downstream.emit(canAdd)
            }
        }
    }
}
