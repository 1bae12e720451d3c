/*
 * Applies a choice from the maximum-selection dialog. The chosen position becomes the maximum, and
 * a positive minimum above a positive maximum is cleared. For example, a minimum of 4 with a new
 * maximum of 2 sets the minimum to 0.
 */
package app.modifier.edit

import android.content.DialogInterface

internal class ModifierPriorityClickListener(
    private val fragment: ModifierGroupFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, position: Int) {
        di.dismiss()
        fragment.viewModel.maxSelectedState.value = position
        val q = fragment.viewModel.minSelectedState.value
        // A maximum below the current minimum clears the minimum.
        if (q > 0 && position > 0 && q > position) {
            fragment.viewModel.minSelectedState.value = 0
        }
    }
}
