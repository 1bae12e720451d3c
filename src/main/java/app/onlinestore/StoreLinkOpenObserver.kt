/*
 * Opens the string of an unhandled event as a URI in an ACTION_VIEW activity started from the
 * fragment; events already handled are skipped.
 */
package app.onlinestore

import android.content.Intent
import android.net.Uri
import app.di4.Event

class StoreLinkOpenObserver(private val fragment: StoreSettingsFragment) : (Event<String>) -> Unit {

    override fun invoke(it: Event<String>) {
        it.getContentIfNotHandled()?.let { event ->
            val uri = Uri.parse(event) ?: return@let
            val openLinkIntent = Intent(Intent.ACTION_VIEW, uri)
            fragment.startActivity(openLinkIntent)
        }
    }
}
