/*
 * Turns a chip check in the delivery time dialog into a "DeliveryTime" fragment result holding the
 * matching time, then closes the dialog.
 */
package app.delivery.time

import bundles.BundleFactory
import app.core.parse.setFragmentResult
import com.google.android.material.chip.ChipGroup

class DeliveryTimeChangeListener(
    private val owner: DeliveryTimeDialog
) : ChipGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        // Chip ids are the hash codes of the delivery time values
        val selected = owner.times.find { it.value.hashCode() == checkedId }
        setFragmentResult(
            BundleFactory.bundleOf("selected" to selected),
            owner,
            "DeliveryTime"
        )
        owner.dismiss()
    }
}
