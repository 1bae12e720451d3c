/*
 * Reacts to an unhandled refresh event by showing a non-cancelable domain-setup alert whose single
 * button is handled by ContactSupportListener; an already handled event shows nothing.
 */
package app.onlinestore

import android.app.AlertDialog
import app.di4.Event
import com.garmevia.dralarix.R

class DomainSetupObserver(private val fragment: StoreSettingsFragment) : (Event<Unit>) -> Unit {

    override fun invoke(it: Event<Unit>) {
        it.getContentIfNotHandled()?.let {
            AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.domain_setup_dialog_title)
                .setMessage(R.string.domain_setup_dialog_msg)
                .setCancelable(false)
                .setPositiveButton(R.string.domain_setup_dialog_btn, ContactSupportListener())
                .show()
        }
    }
}
