/*
 * Fetches a modifier group by id, adds it to the user's product modifiers and passes the result to
 * navigateTo, inside a loading span. A failure either posts an error or signals saveSuccess.
 */
package app.modifiers

import app.core.error.HttpErrorException
import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import org.json.JSONObject

class LoadModifierGroup(
        private val viewModel: ModifierGroupViewModel,
        private val groupId: String
) {
    suspend fun execute() {
        viewModel.startLoading()

        viewModel.repository.findModifierGroup(groupId).onSuccess {
            viewModel.loadingState.value = Event(true)

            viewModel.productRepository.navigateTo(
                    viewModel.userRepository.products.modifiers.addModifierGroup(
                            it,
                            true,
                            viewModel.productId))
        }.onFailure { error ->
            if (error !is HttpErrorException || runCatching { JSONObject(error.body).has("title") }.getOrDefault(false).not()) {
                viewModel.postError(error.message)
            } else {
                // An HTTP error whose body has a "title" counts as saved
                viewModel.saveSuccess.value = Event(true)
            }
        }

        viewModel.stopLoading()
    }
}
