/*
 * Presents the Intercom help center space through the shared Intercom client.
 */
package app.account

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace

class OpenHelpCenter(private val fragment: AccountFragment) : () -> Unit {
    override fun invoke() {
        Intercom.client().present(IntercomSpace.HelpCenter)
    }
}
