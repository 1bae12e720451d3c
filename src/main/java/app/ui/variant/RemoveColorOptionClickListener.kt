/*
 * Click handler for a color chip: it passes the value, its owning variant, the row binding and the
 * clicked view to OptionChips.removeOption.
 */
package app.ui.variant

import android.view.View
import com.garmevia.dralarix.data.model.VariantOption
import com.garmevia.dralarix.databinding.ItemVariantOptionBinding

class RemoveColorOptionClickListener(
        val option: VariantOption.VariantValue,
        val variant: VariantOption,
        val binding: ItemVariantOptionBinding

) : (View) -> Unit {
    override fun invoke(view: View) {
        VariantOptionsFragment.OptionChips.removeOption(variant, binding, option, view)
    }
}
