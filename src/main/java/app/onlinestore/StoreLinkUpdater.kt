/*
 * Submits the edited slug for checking. On success it tracks an analytics event with the old and
 * new values and signals completion through a domain event. On failure, an HTTP error body
 * carrying a slug field is turned into a slug-list message event; every other failure posts the
 * exception message.
 */
package app.onlinestore

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.base.ViewUtils
import app.core.error.HttpErrorException
import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import org.json.JSONObject

class StoreLinkUpdater(private val viewModel: StoreSettingsViewModel) {
    suspend fun update() {
        viewModel.startLoading()
        // The committed slug is read before the check so that analytics can report it next to the
        // edited value.
        val oldLink = viewModel.slug.value
        val newLink = viewModel.mutableSlug.value
        val result = viewModel.storeDataSource.checkSlug(newLink)
        result.onSuccess {
            Analytics.track(
                AnalyticsEvent.seller_online_store_update,
                mapOf(
                    "store_link_old" to oldLink,
                    "store_link_new" to viewModel.mutableSlug.value,
                )
            )
            viewModel.mutableDomainEvent.setValue(Event(true))
        }
        result.onFailure { exception ->
            if (exception is HttpErrorException) {
                try {
                    val jsonObject = JSONObject(exception.body)
                    // Only a JSON body with a slug key yields a slug list; an HTTP error without
                    // that key falls back to the exception message.
                    if (jsonObject.has("slug")) {
                        val domains =
                            ViewUtils.toSlugList(jsonObject.optJSONArray("slug"))
                        viewModel.mutableDomainMessage.setValue(Event(domains))
                    } else {
                        viewModel.postError(exception.message)
                    }
                } catch (t: Throwable) {
                    // An error body that cannot be parsed is shown as a generic error.
                    viewModel.postError(exception.message)
                }
            } else {
                viewModel.postError(exception.message)
            }
        }
        // Loading stops after every outcome, including the parse-failure path.
        viewModel.stopLoading()
    }
}
