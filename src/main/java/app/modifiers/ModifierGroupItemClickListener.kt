/*
 * Handles a tap on a suggestion in AddModifierGroupDialog's dropdown. It logs the link of an
 * existing group, sends that group to the product repository under "edit_modifier_group", and then
 * sets a true loading event that the dialog turns into dismiss().
 */
package app.modifiers

import android.view.View
import android.widget.AdapterView
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.di4.Event

class ModifierGroupItemClickListener(private val dialog: AddModifierGroupDialog)
    : AdapterView.OnItemClickListener{
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position indexes the dialog's modifierGroups, which is kept aligned with the
        // dropdown titles; an out-of-range position gives null, and the click is then ignored.
        val selectedModifierGroup = dialog.modifierGroups.getOrNull(position)
        selectedModifierGroup?.let { group ->
            val productTitle = dialog.viewModel.productId ?: ""

            // A null minToSelect or maxToSelect is logged as 0, so a group with maxToSelect null
            // is sent with modifiers_max 0.
            Analytics.logEvent(
                AnalyticsEvent.EXISTING_MODIFIER_GROUP_LINKED,
                mapOf(
                    "product_title" to productTitle,
                    "modifier_group_title" to group.title,
                    "modifiers_min" to (group.minToSelect ?: 0),
                    "modifiers_max" to (group.maxToSelect ?: 0)
                )
            )

            dialog.viewModel.productRepository.sendResult(
                "edit_modifier_group",
                group
            )
            // A true event makes the dialog's loadingState collector call dismiss().
            dialog.viewModel.loadingState.value = Event(true)
        }
    }
}
