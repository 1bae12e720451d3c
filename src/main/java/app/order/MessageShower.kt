/*
 * Shows an event's text as a balloon on the order screen; an event with null content shows
 * nothing.
 */
package app.order

import app.base.ViewUtils
import app.di4.Event

class MessageShower(private val fragment: OrderDetailFragment) : (Event<String>) -> Unit {
    override fun invoke(event: Event<String>) {
        event.content?.let { message ->
            ViewUtils.makeBalloon(fragment, message).show()
        }
    }
}
