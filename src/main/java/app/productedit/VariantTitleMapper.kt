package app.productedit

import com.garmevia.dralarix.data.model.ProductCombination.CombinationOption

// Color options are shown by their title, all others by their value
object VariantTitleMapper : (CombinationOption) -> String? {
    override fun invoke(option: CombinationOption): String? = if (option.variantType == "color") {
        // A color option without a title yields an empty string; others may yield null.
        option.title ?: ""
    } else {
        option.value
    }
}
