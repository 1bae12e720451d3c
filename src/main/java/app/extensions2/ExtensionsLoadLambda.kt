package app.extensions2

import app.base.asMutable
import app.di4.onFailure
import kotlinx.coroutines.CoroutineScope

/**
 * Reloads the extensions of the list screen (its pull to refresh): the status flag is true while
 * the integrations are fetched, and a failure's message is posted as an error. [scope] is not used.
 */
class ExtensionsLoadLambda(
    private val viewModel: ExtensionsViewModel,
    private val scope: CoroutineScope?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        viewModel.statusLiveData.asMutable().value = true
        viewModel.repository.fetchIntegrations()
            .onFailure { viewModel.postError(it.message) }
        viewModel.statusLiveData.asMutable().value = false
    }
}
