/*
 * Shows or hides both Facebook button views together from each emitted Boolean.
 */
package app.auth.login

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun collectFacebookButtons(flow: Flow<Boolean>, fragment: AuthLoginFragment) {
    flow.collectLatest {
        // False sets the views to GONE, so they take no layout space.
        fragment.binding.btnFacebook.isVisible = it
        fragment.binding.btnFacebookLine.isVisible = it
    }
}
