/*
 * Opens a help article through Intercom when the menu item is clicked, and returns true so the
 * click counts as handled.
 */
package app.printer2

import android.view.MenuItem
import app.fragment.factory.IntercomLauncher
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent
import org.koin.core.context.GlobalContext

class LanHelpMenuItemClickListener : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        GlobalContext.get().get<IntercomLauncher>()
        Intercom.client().presentContent(IntercomContent.Article("7945214"))
        return true
    }
}
