/*
 * Saves the view model's delivery method through its repository, either clearing the data on
 * success or posting the error message, inside a loading span.
 */
package app.delivery2

import app.di4.onFailure
import app.di4.onSuccess

class LoadDeliveryCoroutine(private val viewModel: DeliveryMethodViewModel) {
    suspend fun execute() {
        viewModel.startLoading()
        viewModel.repository.updateMethod(viewModel.deliveryMethod!!)
            .onSuccess {
                viewModel.clearData()
            }
            .onFailure { error ->
                viewModel.postError(error.message)
            }
        viewModel.stopLoading()
    }
}
