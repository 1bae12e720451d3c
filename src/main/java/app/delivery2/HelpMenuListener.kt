/*
 * Opens an Intercom help article when the toolbar's help item is clicked.
 */
package app.delivery2

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.garmevia.dralarix.R
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent

class HelpMenuListener(private val fragment: DeliveryFormFragment): Toolbar.OnMenuItemClickListener {

    /**
     * Any other item, or a null one, returns false, so the click counts as unhandled.
     */
    override fun onMenuItemClick(menuItem: MenuItem?) = when (menuItem?.itemId) {
        R.id.action_help -> {
            Intercom.client().presentContent(IntercomContent.Article("5922009"))
            true
        }
        else -> false
    }

}
