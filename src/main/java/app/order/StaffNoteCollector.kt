/*
 * Coroutine body that copies each emitted staff note into the detail fragment and shows the note
 * only when it has text.
 */
package app.order

import util.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

class StaffNoteCollector(private val flow: Flow<String>,
    private val fragment: OrderDetailFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.flow.collect({ value ->
            this.fragment.binding.noteStaffAssistance.setText(value)
            // 0 and 8 are View.VISIBLE and View.GONE; text that StringUtils.isEmpty reports empty
            // hides the view entirely.
            fragment.binding.
            noteStaffAssistance.visibility = if (!StringUtils.isEmpty(value)) 0 else 8
        })
    }
}
