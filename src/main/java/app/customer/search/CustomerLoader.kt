/*
 * Looks up a customer by title for CustomerSearchViewModel and writes the outcome back into it. A
 * success marks loadingState and navigates onward. A failure raises sendState or posts an error.
 * Both cases run between startLoading and stopLoading.
 */
package app.customer.search

import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import app.core.error.HttpErrorException
import org.json.JSONObject

class CustomerLoader(
    private val viewModel: CustomerSearchViewModel,
    private val customerKey: String
) {

    suspend fun load() {
        viewModel.startLoading()

        val result = viewModel.repository.findByTitle(customerKey)
        result.onSuccess { customer ->
            viewModel.loadingState.value = Event(true)

            val selectedCustomer = viewModel.userRepository.categories
                .operatingHours(customer!!, true)
            viewModel.productRepository.navigateTo(selectedCustomer)
        }
        result.onFailure {
            // A JSON error body with a title key raises sendState. A body that is not JSON makes
            // JSONObject throw, so runCatching yields false and the message is posted instead.
            if (it is HttpErrorException && runCatching { JSONObject(it.body).has("title") }.getOrDefault(false)) {
                viewModel.sendState.value = Event(true)
            } else {
                viewModel.postError(it.message)
            }
        }

        viewModel.stopLoading()
    }
}
