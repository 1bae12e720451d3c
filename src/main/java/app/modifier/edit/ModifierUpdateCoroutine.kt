/*
 * Saves one modifier through the repository while the view model shows loading. On success, it
 * merges the returned modifier into the view model and, if asked, logs a status-change analytics
 * event. On failure, it posts the error message.
 */
package app.modifier.edit

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.core.error.AppException
import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.data.model.Modifier

class ModifierUpdateCoroutine(
    private val viewModel: ModifierGroupViewModel,
    private val modifier: Modifier,
    private val notifyStatus: Boolean,
) {
    suspend fun update() {
        // startLoading and stopLoading bracket the repository call, so loading stays visible for
        // the call's whole duration.
        viewModel.startLoading()
        val result = viewModel.repository.updateModifier(modifier)
        result.onSuccess(ModifierUpdateSuccessHandler(viewModel, notifyStatus))
        result.onFailure(ModifierUpdateErrorHandler(viewModel))
        viewModel.stopLoading()
    }

    private class ModifierUpdateSuccessHandler(
        private val viewModel: ModifierGroupViewModel,
        private val notifyStatus: Boolean,
    ) : (Modifier) -> Unit {
        override fun invoke(modifier: Modifier) {
            // The view model receives the modifier as returned by the repository, not the one that
            // was sent.
            viewModel.addOrReplaceModifier(modifier)
            // This event is sent only when the caller asked for status notification. It carries
            // the saved modifier's isActive value under the key status.
            if (notifyStatus) {
                Analytics.track(
                    AnalyticsEvent.MODIFIER_STATUS_CHANGE,
                    mapOf("status" to modifier.isActive),
                )
            }
        }
    }

    private class ModifierUpdateErrorHandler(
        private val viewModel: ModifierGroupViewModel,
    ) : (AppException) -> Unit {
        override fun invoke(error: AppException) {
            viewModel.postError(error.message)
        }
    }
}
