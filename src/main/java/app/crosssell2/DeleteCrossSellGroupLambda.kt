/*
 * Deletes the view model's group, then on success reports the deleted group and clears data, or on
 * failure posts the error message.
 */
package app.crosssell2

import app.di4.onFailure
import app.di4.onSuccess

class DeleteCrossSellGroupLambda(private val viewModel: CrossSellGroupViewModel) {
    suspend fun invoke() {
        viewModel.startLoading()
        val result = viewModel.groupRepo.deleteGroup(viewModel.group.id)
        result.onSuccess {
            viewModel.productRepository.sendResult(
                "delete_cross_sell_group",
                viewModel.group
            )
            viewModel.clearData()
        }
        result.onFailure { error ->
            viewModel.postError(error.message)
        }
        // Runs after either outcome, so loading ends once deleteGroup returns.
        viewModel.stopLoading()
    }
}
