/*
 * Starts from the pro base URL and appends the token only when fetchToken succeeds, then publishes
 * the result as an Event on viewState.pages.textFlow.
 */
package app.fragment.factory

import app.di4.Event
import app.di4.onSuccess

class FetchUrlCoroutine(val viewState: DeepLinkHandler) {
    suspend fun fetchUrl() {
        var url = viewState.urlPreferences.getProBaseUrl()
        viewState.subscriptionStore.fetchToken().onSuccess { url += it }
        viewState.pages.textFlow.value = Event(url)
    }
}
