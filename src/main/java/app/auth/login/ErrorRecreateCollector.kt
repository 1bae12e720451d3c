package app.auth.login

import kotlinx.coroutines.flow.Flow

class ErrorRecreateCollector(
    private val flow: Flow<String?>,
    private val viewModel: PhoneLoginViewModel,
    private val fragment: AuthLoginFragment
) {
    // Any non-null value clears the pending state and recreates the activity.
    suspend fun collect() = flow.collect {
        // A null value means nothing is pending, so it never triggers a recreate.
        it ?: return@collect
        viewModel.selectedLanguageId.value = null
        fragment.requireActivity().recreate()
    }
}
