/*
 * Turns a chip check in ProductUnitDialog into a unit callback, then closes the dialog.
 */
package productunit

import com.garmevia.dralarix.data.model.ProductUnit
import com.google.android.material.chip.ChipGroup

/**
 * Applies chip selection to the checked unit.
 */
internal class ChipSelectionListener(
    private val units: List<ProductUnit>,
    private val dialog: ProductUnitDialog,
) : ChipGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        // A chip's id is its unit value's hash; with no match, such as -1 when the selection
        // clears, only the dismiss runs.
        val unit = units.firstOrNull { it.value.hashCode() == checkedId }
        unit?.let { dialog.onUnitSelected?.invoke(it) }
        dialog.dismiss()
    }
}
