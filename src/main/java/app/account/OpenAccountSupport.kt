/*
 * Starts an Intercom chat tagged with the account support identifier.
 */
package app.account

import app.fragment.factory.IntercomLauncher

class OpenAccountSupport(private val fragment: AccountFragment) : () -> Unit {
    override fun invoke() {
        IntercomLauncher.startIntercomChat("account_support")
    }
}
