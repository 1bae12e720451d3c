/*
 * Fetches a token off the main thread. On success it publishes the pro base URL plus the token as
 * a label event, and a failure message is posted as an error.
 */
package app.account

import androidx.lifecycle.viewModelScope
import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReloadAccount(private val fragment: AccountFragment): ()->Unit{

    override fun invoke() {
        fragment.viewModel.run {
            // With no dispatcher given, the loading calls and the LiveData value write run on the
            // scope's main dispatcher, and only fetchToken moves to IO.
            viewModelScope.launch {
                startLoading()
                val result = withContext(Dispatchers.IO) { profileRepository.fetchToken() }
                result.onFailure { postError(it.message) }
                // The token is appended directly to the pro base URL with no separator added.
                result.onSuccess { mutableLabel.value = Event(stringProvider.getProBaseUrl() + it) }
                stopLoading()
            }
        }
    }
}
