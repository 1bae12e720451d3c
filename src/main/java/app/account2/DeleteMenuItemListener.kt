/*
 * Handles toolbar menu clicks for AccountInfoFragment, sending the delete item to the account
 * deletion screen through the view model's productRepository.
 */
package app.account2

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.garmevia.dralarix.R

class DeleteMenuItemListener(private val fragment: AccountInfoFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(it: MenuItem): Boolean {
        if (it.itemId == R.id.delete) {
            fragment.viewModel.run {
                // Opens the account deletion screen.
                productRepository.navigateTo(screens.settings.account.accountDelete)
            }
        }
        // Every item is reported as handled.
        return true
    }
}
