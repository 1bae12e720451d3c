/*
 * Turns a chip group's checked state into the matching weight unit for ProductUnitDialog, then
 * closes the dialog.
 */
package productunit2

import com.garmevia.dralarix.data.model.WeightUnit
import com.google.android.material.chip.ChipGroup

class UnitChipListener(private val units: List<WeightUnit>,
                       private val dialog: ProductUnitDialog) : ChipGroup.OnCheckedStateChangeListener {

    override fun onCheckedChanged(group: ChipGroup, checkedIds: List<Int>) {
        // With nothing checked, selected is null, so no unit matches, the callback is skipped and
        // the dialog still closes.
        val selected = checkedIds.firstOrNull()
        // each chip's id is the hash code of its unit's value
        val preferredWeightUnit = units
            .firstOrNull {
                it.value.hashCode() == selected
            }
        preferredWeightUnit?.let { dialog.onUnitSelected?.invoke(it) }
        dialog.dismiss()
    }
}
