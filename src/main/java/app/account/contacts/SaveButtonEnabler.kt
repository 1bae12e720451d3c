package app.account.contacts

import kotlinx.coroutines.flow.Flow

/**
 * Lambda class that enables or disables the save button with each value of [source].
 */
class SaveButtonEnabler(
    private val source: Flow<Boolean>,
    private val viewModel: ContactsFragment,
) {
    /**
     * Suspends while source emits; the latest value decides whether saving is enabled.
     */
    suspend fun enableSaveButton() {
        source.collect { viewModel.binding.save.isEnabled = it }
    }
}
