/*
 * Callback that hands the invoice file from an event to ColorResolver.openPdf with the fragment's
 * context; events without content are ignored.
 */
package app.order

import app.core.parse.ColorResolver
import app.di4.Event
import java.io.File

class InvoiceFileOpener(
    private val fragment: OrderDetailFragment
) : (Event<File>) -> Unit {
    override fun invoke(event: Event<File>) {
        event.content?.let { invoice ->
            ColorResolver.openPdf(fragment.requireContext(), invoice)
        }
    }
}
