/*
 * A callback that sends a table-ordering status change to analytics. The checked state is fixed at
 * construction, and the source is tagged delivery_list.
 */
package app.delivery3

import home.HomeViewModel
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import com.garmevia.dralarix.data.model.TableOrdering

class TableOrderingLogger(private val viewModel: HomeViewModel, private val isChecked: Boolean) : Function1<TableOrdering, Unit> {
    override fun invoke(it: TableOrdering) {
        Analytics.track(AnalyticsEvent.TABLE_ORDERING_STATUS_CHANGE, mapOf("status" to isChecked, "from" to "delivery_list"))
    }
}
