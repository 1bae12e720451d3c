/*
 * Turns the dialog's checked chips back into statuses from options, writes them as the filter
 * selection and closes the dialog.
 */
package app.address.viewmodel

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ResetClickListener(
    private val fragment: ProductFilterDialog,
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.binding.statusGroup.checkedChipIds.map { chipId ->
            fragment.options.find { it.id.hashCode() == chipId }
        }.mapNotNull { it }.also { selected ->
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch {
                FilterApplyTask(viewModel, selected).run()
            }
        }
        fragment.dismiss()
    }
}
