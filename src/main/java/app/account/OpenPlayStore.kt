/*
 * Opens the app's store listing page through a generic view intent, so the system picks the
 * handling app.
 */
package app.account

import android.content.Intent
import android.net.Uri

class OpenPlayStore(private val fragment: AccountFragment) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.storeapp")))
    }
}
