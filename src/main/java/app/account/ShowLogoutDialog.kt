/*
 * Shows a logout confirmation whose positive button hands off to DialogClickListener. The button
 * is recoloured after show(), because getButton returns null until the dialog is shown.
 */
package app.account

import android.app.AlertDialog
import com.garmevia.dralarix.R
import androidx.core.content.ContextCompat

class ShowLogoutDialog(private val fragment: AccountFragment) : () -> Unit {
    override fun invoke() {
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(fragment.getString(R.string.logout_dialog_msg))
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.logout_dialog_positive, DialogClickListener(fragment, 0))
            .show()
            .getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.error))
    }
}
