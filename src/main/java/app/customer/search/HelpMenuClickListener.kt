/*
 * Menu listener that opens an Intercom help article for the operating-hours dialog.
 */
package app.customer.search

import android.view.MenuItem
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent

/**
 * Opens the help article about operating hours.
 */
class HelpMenuClickListener(val dialog: AddOperatingHoursDialog) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Returning true marks the click as handled.
        Intercom.client().presentContent(IntercomContent.Article("7948826"))
        return true
    }
}
