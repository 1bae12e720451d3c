/*
 * Replaces the sheet's selection with the chipsFlow entries whose id hash is among the checked
 * chip ids, in chipsFlow order.
 */
package app.payment.methods

import com.google.android.material.chip.ChipGroup

internal class PaymentChipListener(private val sheet: PaymentMethodsSheet) : ChipGroup.OnCheckedStateChangeListener {
    override fun onCheckedChanged(group: ChipGroup, checkedIds: List<Int>) {
        sheet.viewModel.selectedFlow.value = sheet.viewModel.chipsFlow.value.filter { p ->
            p.id.hashCode() in checkedIds
        }
    }
}
