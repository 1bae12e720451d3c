/*
 * Resets order options when the schema has no tables; otherwise applies the schema and passes the
 * force-refresh flag through.
 */
package app.delivery3

import home.HomeViewModel
import com.garmevia.dralarix.data.model.TableOrdering

suspend fun HomeViewModel.loadTablesIfNeeded(schema: TableOrdering, forceRefresh: Boolean) {
    if (schema.tables.isEmpty()) {
        resetOrderOptions()
    } else {
        updateTableOrdering(schema, forceRefresh)
    }
}
