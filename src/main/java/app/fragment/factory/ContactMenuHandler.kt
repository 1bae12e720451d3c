/*
 * One object fills two roles through the single target it holds. As a factory, d reads target as a
 * String email and returns an AuthVerificationFragment carrying it under "email". As a toolbar
 * listener, onMenuItemClick reads the same target as an OperatingHoursFragment. So each instance
 * suits one role only, and calling the other with the wrong target type throws ClassCastException.
 */
package app.fragment.factory

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.base.ViewUtils
import com.garmevia.dralarix.R
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent
import app.operatinghours.OperatingHoursFragment
import app.operatinghours.ReloadAction
import app.timer.AuthVerificationFragment

class ContactMenuHandler(
    val target: Any,
) : th.c_2, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {

    override fun d(argument: Any?): Any {
        val email = target as String
        return AuthVerificationFragment().apply {
            arguments = p3.c_2.b("email" to email)
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean = (target as OperatingHoursFragment).run {
        when (item.itemId) {
            R.id.action_delete -> {
                ViewUtils.showConfirmDialog(
                    requireContext(),
                    getString(R.string.dialog_delete_operating_hours_msg),
                    getString(R.string.confirm_deletion),
                    getString(R.string.confirm),
                    action = ReloadAction(this),
                )
            }
            // Opens an Intercom article by its fixed id.
            R.id.action_help -> {
                Intercom.client().presentContent(IntercomContent.Article("7948826"))
            }
        }
        // True is returned for every item, matched or not, so each click counts as consumed.
        true
    }
}
