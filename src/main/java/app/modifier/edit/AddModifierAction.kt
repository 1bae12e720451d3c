/*
 * Creates one modifier in the view model's current group through its repository, then tracks an
 * analytics event and merges the stored result into the list, or posts the error message.
 */
package app.modifier.edit

import com.garmevia.dralarix.data.model.Modifier
import app.di4.onFailure
import app.di4.onSuccess
import app.analytics.Analytics
import app.analytics.AnalyticsEvent

class AddModifierAction(
    private val viewModel: ModifierGroupViewModel,
    private val modifier: Modifier,
) {

    suspend fun execute() {
        viewModel.startLoading()
        viewModel.repository.createModifier(viewModel.group.id, modifier).onSuccess {
            Analytics.track(
                AnalyticsEvent.NEW_MODIFIER_ADDED,
                params = mapOf(
                    "modifier_title" to it.title,
                    "price" to (it.additionalPrice ?: 0)
                )
            )
            viewModel.addOrReplaceModifier(it)
        }.onFailure {
            viewModel.postError(it.message)
        }
        // Reached after success or failure alike, ending the loading state begun before the call.
        viewModel.stopLoading()
    }
}
