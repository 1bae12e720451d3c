package app.checkout

import androidx.core.os.bundleOf
import app.core.parse.setFragmentResult
import com.google.android.material.chip.ChipGroup

/**
 * Chip group change listener. Rebuilds the dialog's selection from the checked
 * chips and publishes it as the "FulfillmentTypes" fragment result.
 */
class FulfillmentChipListener(private val dialog: FulfillmentTypesDialog) : ChipGroup.OnCheckedStateChangeListener {

    /**
     * Chip ids are the hashCode of each type, as set by FulfillmentTypesDialog, so an id that
     * matches no type is skipped.
     */
    override fun onCheckedChanged(group: ChipGroup, checkedIds: List<Int>) {
        dialog.selectedTypes.clear()
        for (checkedId in checkedIds) {
            val item = dialog.allTypes.find { it.first.hashCode() == checkedId } ?: continue
            dialog.selectedTypes.add(item.first)
        }
        // The result holds a copy of the selection, so later edits to selectedTypes do not
        // change a bundle already sent.
        setFragmentResult(bundleOf("selected" to ArrayList(dialog.selectedTypes)), dialog, "FulfillmentTypes")
    }
}
