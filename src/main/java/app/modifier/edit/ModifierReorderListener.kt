/*
 * Reorder callback that swaps the items at the two given positions, in place, in the view model's
 * modifier list.
 */
package app.modifier.edit

import java.util.Collections

internal class ModifierReorderListener(
    private val fragment: ModifierGroupFragment,
) : (Int, Int) -> Unit {
    override fun invoke(from: Int, to: Int) {
        Collections.swap(fragment.viewModel.modifiersState.value, to, from)
    }
}
