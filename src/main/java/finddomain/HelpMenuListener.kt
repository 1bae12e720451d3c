/*
 * Handles toolbar menu taps: the help item opens a fixed Intercom article and reports the tap as
 * consumed, while any other item returns false.
 */
package finddomain

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.garmevia.dralarix.R
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent

class HelpMenuListener(
    private val viewModel: FindDomainFragment,
) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_help) {

            viewModel.viewModel.intercomHelper
            Intercom.client().presentContent(IntercomContent.Article("6902866"))

            return true
        }
        return false
    }
}
