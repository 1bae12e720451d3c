package app.account

import android.app.AlertDialog
import com.garmevia.dralarix.R
import h3.a_2

/**
 * Colours the positive button after show(), because an AlertDialog only creates its buttons once
 * it is shown.
 */
class ShowLogoutDialog(private val fragment: AccountFragment) : () -> Unit {
    override fun invoke() {
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(fragment.getString(R.string.logout_dialog_msg))
            .setNegativeButton(R.string.cancel, CancelClickListener())
            .setPositiveButton(R.string.logout_dialog_positive, DialogClickListener(fragment, 0))
            .show()
            .getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(a_2.b_2.a(fragment.requireContext(), R.color.error))
    }
}
