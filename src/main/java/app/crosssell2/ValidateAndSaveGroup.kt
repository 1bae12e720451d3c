/*
 * Checks the group's current title, active flag and products, then saves a copy of the group built
 * from the view model's flows. A blank title returns silently, while an active group with no
 * products posts the error dialog event and returns. On success the saved group is sent back under
 * "edit_cross_sell_group" and the view model's data is cleared. On failure the error message is
 * posted.
 */
package app.crosssell2

import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.R
import util.StringUtils

class ValidateAndSaveGroup(private val viewModel: CrossSellGroupViewModel) {

    suspend operator fun invoke() {
        val title = viewModel.title.value
        val isActive = viewModel.isActive.value
        val products = viewModel.products.value
        var activeIsValid = true
        if (isActive && (!viewModel.isActive.value || products.isEmpty())) {
            activeIsValid = false
        }
        if (StringUtils.isBlank(title) || !activeIsValid) {
            if (!activeIsValid) {
                viewModel.dialogEvent.value = Event(
                    Pair(
                        viewModel.authRepository.getString(R.string.dialog_oops_title),
                        viewModel.authRepository.getString(R.string.cross_sell_group_one_must_be_active)
                    )
                )
            }
            return
        }
        // copy keeps every group field not listed here unchanged.
        val updatedGroup = viewModel.group.copy(
            title = title,
            isActive = viewModel.isActive.value,
            minToSelect = viewModel.minToSelect.value,
            maxToSelect = viewModel.maxToSelect.value,
            products = viewModel.products.value
        )
        viewModel.groupRepo.updateGroup(updatedGroup)
            .onSuccess {
                viewModel.productRepository.sendResult("edit_cross_sell_group", it)
                viewModel.clearData()
            }.onFailure {
                viewModel.postError(it.message)
            }
    }
}
