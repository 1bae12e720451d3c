/*
 * Deletes one modifier through the view model's repository. On success it logs the deletion with
 * the modifier's title and removes the modifier from the view model. On failure it posts the error
 * message.
 */
package app.modifier.edit

import app.analytics.AnalyticsEvent
import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.data.model.Modifier
import app.analytics.Analytics

class DeleteModifierJob(
    private val viewModel: ModifierGroupViewModel,
    private val modifier: Modifier
) {
   suspend fun run(){
        val result = viewModel.repository.deleteModifier(modifier.id)
        result.onSuccess {
                Analytics.logEvent(
                    "modifier_title",
                    modifier.title,
                    AnalyticsEvent.MODIFIER_DELETED
                )
                viewModel.removeModifier(modifier)
            }
        result.onFailure {
                viewModel.postError(it.message)
            }
   }
}
