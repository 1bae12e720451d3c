/*
 * Shows each flow value as the phone field's error; a null value clears the shown error.
 */
package app.auth.login

import kotlinx.coroutines.flow.Flow

class PhoneErrorCollector(
    private val flow: Flow<String?>,
    private val fragment: AuthLoginFragment
) {
    suspend fun collect() = flow.collect { error ->
        fragment.binding.tilPhoneNumber.error = error
    }
}
