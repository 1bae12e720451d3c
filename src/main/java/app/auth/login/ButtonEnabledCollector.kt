/*
 * Collects the Boolean flow, copying each value onto the fragment's next button enabled state.
 */
package app.auth.login

import kotlinx.coroutines.flow.Flow

class ButtonEnabledCollector(
    private val flow: Flow<Boolean>,
    private val fragment: AuthLoginFragment
) {
    suspend fun collect() = flow.collect { enabled ->
        fragment.binding.nextButton.isEnabled = enabled
    }
}
