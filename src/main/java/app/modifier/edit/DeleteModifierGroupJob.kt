/*
 * Deletes the view model's current modifier group behind a loading state. On success it logs
 * analytics, sends the group as a "delete_modifier_group" result and clears the view model's data.
 * On failure it posts the error message.
 */
package app.modifier.edit

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.di4.onFailure
import app.di4.onSuccess

class DeleteModifierGroupJob(
    private val viewModel: ModifierGroupViewModel,
) {
    suspend fun run(){
        viewModel.startLoading()
        val result = viewModel.repository.deleteModifierGroup(viewModel.group.id)
        result.onSuccess {
                Analytics.logEvent(
                    AnalyticsEvent.MODIFIER_GROUP_DELETED,
                    params = mapOf("modifier_group_title" to viewModel.titleState.value)
                )
                viewModel.productRepository.sendResult(
                    "delete_modifier_group",
                    viewModel.group
                )
                viewModel.clearData()
            }
        result.onFailure {
                viewModel.postError(it.message)
            }
        // Reached after either outcome, so loading stops whether the delete succeeded or failed.
        viewModel.stopLoading()
    }
}
