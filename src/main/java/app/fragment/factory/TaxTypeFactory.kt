package app.fragment.factory

import androidx.core.os.bundleOf
import androidx.fragment.app.b0_2
import navigation.Factory
import ui.tax.TaxTypeFragment

/** Builds the tax type screen; [hasTax] hides the tax card when a tax exists already. */
class TaxTypeFactory(private val hasTax: Boolean) : Factory {
    override fun create(obj: Any): Any {
        obj as b0_2
        return TaxTypeFragment().apply { arguments = bundleOf("has_tax" to hasTax) }
    }
}
