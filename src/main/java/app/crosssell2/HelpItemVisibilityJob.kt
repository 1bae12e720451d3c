/*
 * Shows or hides the toolbar's help menu item as the boolean flow emits.
 */
package app.crosssell2

import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun HelpItemVisibilityJob(source: Flow<Boolean>, f: CrossSellGroupFragment) =
    source.collectLatest { v: Boolean ->
        val helpItem = f.binding.toolbar.menu.findItem(R.id.action_help) ?: return@collectLatest
        helpItem.isVisible = v
    }
