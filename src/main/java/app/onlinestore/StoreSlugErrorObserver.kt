/*
 * Shows the message of an unhandled error event in an alert with a fixed title and one OK button
 * handled by ErrorOkClickListener; handled events show nothing.
 */
package app.onlinestore

import android.app.AlertDialog
import app.di4.Event
import com.garmevia.dralarix.R

class StoreSlugErrorObserver(private val fragment: StoreSettingsFragment) : (Event<String>) -> Unit {

    override fun invoke(it: Event<String>) {
        it.getContentIfNotHandled()?.let { event ->
            AlertDialog.Builder(fragment.requireContext())
                .setTitle(fragment.getString(R.string.dialog_oops_title))
                .setMessage(event)
                .setPositiveButton(R.string.link_dialog_button_ok, ErrorOkClickListener)
                .show()
        }
    }
}
