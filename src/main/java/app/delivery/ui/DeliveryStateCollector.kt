/*
 * Maps each ActionOption the flow emits to a layout of the fragment's state views. Cancel and
 * Retry show the empty page with different messages, Dismiss shows the provider list, and Confirm
 * shows the loading indicator. Cancel also opens a not-serviceable dialog, but only for emissions
 * after the first this collector sees. Dismiss and Confirm call showContentStates and then set the
 * three state views themselves, so only one of loading, providers and empty stays visible.
 */
package app.delivery.ui

import android.app.AlertDialog
import androidx.core.view.isVisible
import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectIndexed

class DeliveryStateCollector(
    private val flow: Flow<ActionOption>,
    private val fragment: DeliveryFragment
) {

    suspend fun collectStates() {
        // A Cancel that the flow already holds when this view starts collecting (index 0) was said
        // by an earlier view of the screen, so its dialog shows once.
        flow.collectIndexed { index, option ->
            when (option) {
                is ActionOption.Cancel -> {
                    val msg = fragment.getString(R.string.s_delivery_not_provide_empty_page_text)
                    DeliveryFragment.showEmptyState(fragment, msg)
                    if (index > 0) AlertDialog.Builder(fragment.context)
                        .setTitle(R.string.dialog_s_delivery_not_serviceable_title)
                        .setMessage(R.string.dialog_s_delivery_not_serviceable_msg)
                        .setPositiveButton(
                            R.string.ok,
                            DismissDialogListener.instance
                        )
                        .show()
                }

                is ActionOption.Dismiss -> {
                    fragment.showContentStates()
                    // Overrides whatever visibility showContentStates left, so only the providers
                    // list shows.
                    fragment.binding.apply {
                        stateLoading.isVisible = false
                        stateProviders.isVisible = true
                        stateEmpty.isVisible = false
                    }
                }

                is ActionOption.Confirm -> {
                    fragment.showContentStates()
                    fragment.binding.apply {
                        stateLoading.isVisible = true
                        stateProviders.isVisible = false
                        stateEmpty.isVisible = false
                    }
                }

                is ActionOption.Retry -> {
                    // Unlike Cancel, this hides the states container and divider before the
                    // empty-page text is shown.
                    fragment.binding.apply {
                        states.isVisible = false
                        divider.isVisible = false
                    }
                    val msg = fragment.getString(R.string.s_delivery_empty_page_text)
                    DeliveryFragment.showEmptyState(fragment, msg)
                }
            }
        }
    }
}
