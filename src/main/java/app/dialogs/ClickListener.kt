/*
 * Click handler chosen by kind: kind 0 closes a ProductInventoryDialog, and other kinds hide the
 * StoreSettingsFragment keyboard. The owner must be of the matching type or the cast fails.
 */
package app.dialogs

import android.view.View
import androidx.fragment.app.Fragment
import app.onlinestore.StoreSettingsFragment

class ClickListener(
    private val owner: Fragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (owner as ProductInventoryDialog).dismiss()
            else -> (owner as StoreSettingsFragment).hideKeyboard()
        }
    }
}
