package app.dialogs

import android.view.View
import androidx.fragment.app.r_2
import app.onlinestore.StoreSettingsFragment

/**
 * kind 0 needs a ProductInventoryDialog owner, any other a StoreSettingsFragment.
 */
class ClickListener(
    private val owner: r_2,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (owner as ProductInventoryDialog).p()
            else -> (owner as StoreSettingsFragment).hideKeyboard()
        }
    }
}
