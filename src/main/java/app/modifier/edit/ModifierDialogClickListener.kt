/*
 * Handles a choice in one of two single-choice dialogs, selected by which. When which is 0, the
 * choice sets the modifier group's minimum selection count on a ModifierGroupFragment. Any other
 * value confirms a store setting on a StoreSettingsFragment and may refresh the store link.
 */
package app.modifier.edit

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelFragment
import app.onlinestore.StoreLinkUpdater
import app.onlinestore.StoreSettingsFragment
import kotlinx.coroutines.launch

internal class ModifierDialogClickListener(
    private val owner: BaseViewModelFragment,
    private val which: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, position: Int) {
        when (which) {
            0 -> {
                // owner must be a ModifierGroupFragment when which is 0, or this cast throws.
                val fragment = owner as ModifierGroupFragment
                di.dismiss()
                // The chosen position becomes the minimum. The checks below treat 0 on either side
                // as no limit, so they act only when both values are positive. For example, a new
                // minimum of 5 with a maximum of 3 resets the maximum to 0.
                fragment.viewModel.minSelectedState.value = position
                val q = fragment.viewModel.minSelectedState.value
                if (q > 0) {
                    val q1 = fragment.viewModel.maxSelectedState.value
                    if (q1 > 0) {
                        // A minimum above the current maximum clears the maximum.
                        if (q > q1) {
                            fragment.viewModel.maxSelectedState.value = 0
                        }
                    }
                }
            }
            else -> {
                // owner must be a StoreSettingsFragment for any which other than 0.
                val fragment = owner as StoreSettingsFragment
                // The link update is launched only when the slug is not empty. The dialog is
                // dismissed either way.
                if (fragment.viewModel.mutableSlug.value.isNotEmpty()) {
                    fragment.viewModel.viewModelScope.launch { StoreLinkUpdater(fragment.viewModel).update() }
                }
                di.dismiss()
            }
        }
    }
}
