/*
 * Opens an alert dialog, titled and worded from string resources, whenever the flow emits an event
 * whose content is true. Other emissions are ignored, and collect suspends until the flow ends.
 */
package app.fenveno

import android.app.AlertDialog
import app.di4.Event
import app.productedit.DismissClickListener
import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class VariantExistsCollector(
    private val flow: Flow<Event<Boolean>>,
    private val fragment: VariantEditFragment
) {
    
    suspend fun collect() {
        flow.collectLatest { event ->
            if (event.content == true) {
                AlertDialog.Builder(fragment.requireContext())
                    .setTitle(R.string.dialog_oops_title)
                    .setMessage(R.string.dialog_already_exits_product_variant)
                    .setPositiveButton("OK", DismissClickListener()).show()
            }
        }
    }
}
