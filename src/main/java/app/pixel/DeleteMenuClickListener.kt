/*
 * Launches a MetaPixelsSimpleLoader in the fragment view model's scope when the delete menu item
 * is tapped.
 */
package app.pixel

import android.view.MenuItem
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Handles the delete menu item click.
 */
class DeleteMenuClickListener(private val fragment: MetaPixelFragment) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.viewModel.apply {
            viewModelScope.launch {
                MetaPixelsSimpleLoader(viewModel = this@apply).load()
            }
        }
        // True tells the menu that the click was consumed.
        return true
    }
}
