/*
 * Shows a non-cancellable setup notice when the event's content is still unhandled.
 */
package app.shop

import android.app.AlertDialog
import app.di4.Event
import com.garmevia.dralarix.R

class DomainSetupDialog(
    private val fragment: HomeFragment
) : (Event<Unit>) -> Unit {
    override fun invoke(event: Event<Unit>) {
        if (event.getContentIfNotHandled() != null) {
            // Back and outside taps can't cancel it; the button, with its null listener, just
            // dismisses it.
            AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.domain_setup_dialog_title)
                .setMessage(R.string.domain_setup_dialog_msg).setCancelable(false)
                .setPositiveButton(R.string.domain_setup_dialog_btn, null).show()
        }
    }
}
