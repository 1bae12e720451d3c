/*
 * Shows loading while the reason and feedback are sent to the backend. On success it launches
 * RefreshAccountLambda in viewModelScope, and on failure it posts the error message.
 */
package app.accountdelete

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.di4.onFailure
import app.di4.onSuccess

suspend fun AccountDeleteViewModel.submitDeletion(reason: String, feedback: String) {
    startLoading()
    val result = backend.submitFeedback(reason, feedback)
    result.onSuccess {
        viewModelScope.launch {
            RefreshAccountLambda(this@submitDeletion)()
        }
    }
    result.onFailure {
        postError(it.message)
    }
    stopLoading()
}
