package app.order

import app.core.parse.ColorResolver
import app.di4.Event
import java.io.File

// Opens the file carried by the event, if there is one
class OpenFileLambda(
    private val fragment: OrderDetailFragment
) : (Event<File>) -> Unit {

    /**
     * A null content means the event carries no file, so nothing opens.
     */
    override fun invoke(event: Event<File>) {

        event.content
            ?.let { file ->
                ColorResolver.openPdf(fragment.requireContext(), file)
            }
    }
}
