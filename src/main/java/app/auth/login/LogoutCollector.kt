/*
 * Calls the fragment's logout when an unhandled event carrying true arrives.
 */
package app.auth.login

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import app.di4.Event

suspend fun collectLogout(flow: Flow<Event<Boolean>>, fragment: AuthLoginFragment) {
    flow.collectLatest { event ->
        event.getContentIfNotHandled()?.let { logout ->
            if (logout) fragment.logout()
        }
    }
}
