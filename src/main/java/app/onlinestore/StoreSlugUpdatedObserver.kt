/*
 * Shows a fixed slug-updated confirmation alert once per unhandled event. The Boolean payload only
 * gates the dialog, and true or false produces the same text and OkClickListener button.
 */
package app.onlinestore

import android.app.AlertDialog
import app.di4.Event
import com.garmevia.dralarix.R

class StoreSlugUpdatedObserver(private val fragment: StoreSettingsFragment) : (Event<Boolean>) -> Unit {

    override fun invoke(it: Event<Boolean>) {
        it.getContentIfNotHandled()?.let { isCustomDomainsEnabled ->
            AlertDialog.Builder(fragment.requireContext())
                .setTitle(fragment.getString(R.string.dialog_store_slug_updated))
                .setMessage(fragment.getString(R.string.dialog_store_slug_updated_text))
                .setPositiveButton(R.string.link_dialog_button_ok, OkClickListener)
                .show()
        }
    }
}
