/*
 * A callback that sends a pickup status change event to analytics. The checked state is fixed at
 * construction, and the source is tagged delivery_list.
 */
package app.delivery3

import home.HomeViewModel
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import com.garmevia.dralarix.data.model.Instruction

class PickupStatusLogger(private val viewModel: HomeViewModel, private val isChecked: Boolean) : Function1<Instruction, Unit> {
    override fun invoke(it: Instruction) {
        Analytics.track(AnalyticsEvent.PICKUP_STATUS_CHANGE, mapOf("status" to isChecked, "from" to "delivery_list"))
    }
}
