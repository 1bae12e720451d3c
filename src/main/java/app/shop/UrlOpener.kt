/*
 * Takes a URL string out of an Event and starts an ACTION_VIEW intent for it from the home
 * fragment. Both LiveData observers and a flow collector there use it.
 */
package app.shop

import android.content.Intent
import android.net.Uri
import app.di4.Event

class UrlOpener(private val fragment: HomeFragment) : Function1<Any, Unit> {

    // Opens the event's URL in an external viewer

    override fun invoke(eventObject: Any) {
        // The unchecked cast throws if the value is not an Event, and a null content starts
        // nothing.
        val event = eventObject as Event<*>
        (event.getContentIfNotHandled() as String?)?.let { url ->
            Uri.parse(url)?.let { uri ->
                fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
    }
}
