package dialogs

import android.view.View
import app.order.settings.SolleLioSettingsFragment

/**
 * kind 0 expects a CustomInstructionDialog, any other value an SolleLioSettingsFragment;
 * otherwise the cast throws.
 */
class DialogClickListener(val owner: androidx.fragment.app.Fragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (owner as CustomInstructionDialog).dismiss()
            else -> {
                val fragment = owner as SolleLioSettingsFragment
                fragment.onNavigationClick()
            }
        }
    }
}
