/*
 * Validates the modifier group being edited in the view model and saves it through the repository,
 * returning early when the input is invalid. On success it logs analytics, passes the saved group
 * to productRepository under "edit_modifier_group" and clears the view model's data. On failure it
 * shows either a duplicate-title message or a generic error.
 */
package app.modifier.edit

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.core.error.HttpErrorException

import com.garmevia.dralarix.R

import org.json.JSONObject

import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess

class SaveModifierGroupAction(
    private val viewModel: ModifierGroupViewModel
) {

    suspend fun save(): Unit = with(viewModel) {

        val title = titleState.value
        val active = activeState.value

        // An active group needs at least one active modifier
        val anyActive = active && modifiersState.value.any { it.isActive }
        // Example: a title of "Sauces" with the group active and all modifiers inactive gives
        // anyActive false, so correct is false; an inactive group passes whatever its modifiers.
        val correct = !title.isBlank() && (!active || anyActive)

        if (!correct) {
            // A blank title makes the save stop without any message; only the active-modifier rule
            // posts one.
            if (active && !anyActive)
                messageState.value =
                    Event(
                        Pair(
                            viewModel.resourceProvider.getString(R.string.dialog_oops_title),
                            viewModel.resourceProvider.getString(R.string.modifier_group_one_must_be_active),
                        )
                    )
            return
        }

        // Other fields of group stay unchanged; only these five come from the edited state.
        val result = repository.updateModifierGroup(
            group = group.copy(
                title = title,
                minToSelect = minSelectedState.value,
                maxToSelect = maxSelectedState.value,
                isActive = activeState.value,
                modifiers = modifiersState.value
            )
        )

        result.onSuccess {

            // NEW_MODIFIER_GROUP_ADDED is sent only when readOnly is true, and a null groupKey is
            // reported as an empty string.
            if (readOnly) {
                Analytics.track(
                    AnalyticsEvent.NEW_MODIFIER_GROUP_ADDED,
                    mapOf(
                        "product_title" to (viewModel.groupKey ?: ""),
                        "modifier_group_title" to title,
                        "modifiers_min" to minSelectedState.value,
                        "modifiers_max" to maxSelectedState.value
                    )
                )
            }

            // Compares the group as loaded with the saved result, so the status event fires only
            // when the active flag changed.
            if(group.isActive != it.isActive)
                Analytics.track(
                    AnalyticsEvent.MODIFIER_GROUP_STATUS_CHANGE,
                    mapOf("status" to it.isActive)
                )

            productRepository.sendResult("edit_modifier_group", it)

            clearData()
        }

        result.onFailure {

            if (it is HttpErrorException) {
                // Null if the body is not a JSON object.
                val json = runCatching { JSONObject(it.body) }.getOrNull()

                // An HTTP error whose JSON body has a "title" key shows an already-exists message;
                // any other HTTP error falls back to postError.
                if (json?.has("title") == true) {
                    viewModel.messageState.value =
                        Event(
                            Pair(
                                viewModel.resourceProvider.getString(R.string.modifier_group_already_exist_title),
                                viewModel.resourceProvider.getString(R.string.modifier_group_already_exist_msg)
                            )
                        )
                } else
                    viewModel.postError(it.message)
                return@onFailure
            }

            viewModel.postError(it.message)
        }
    }

}
