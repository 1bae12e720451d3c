/*
 * Shares the file carried by an event through ColorResolver.shareFile with the fragment's context;
 * events with null content are ignored.
 */
package app.orders2

import app.core.parse.ColorResolver
import app.di4.Event
import java.io.File

class ShareFileHandler(
    private val fragment: OrderListFragment
) : (Event<File>) -> Unit {
    override fun invoke(event: Event<File>) {
        val file = event.content
        if (file != null) {
            ColorResolver.shareFile(fragment.requireContext(), file)
        }
    }
}
